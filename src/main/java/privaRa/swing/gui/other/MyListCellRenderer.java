/*
 * Reuses one label for every row: the superclass sets the text from value.toString, which for a
 * Movie is its title, and the icon draws from a field set just before painting.
 */
package privaRa.swing.gui.other;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

import jmm.data.Movie;

/**
 * Shows a movie as its title, with a mark for its watched state in the 20 px
 * strip at the left of the row.
 *
 */
public class MyListCellRenderer extends DefaultListCellRenderer {

    /**
     * The watched state of the movie that is rendered now.
     */
    private boolean watched;
    /**
     * A filled dot for a watched movie, a ring for an unwatched one.
     */
    private final Icon watchedMark = new Icon() {

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Reads the field set by the last getListCellRendererComponent call; this works
            // because each row is painted right after the renderer is configured for it.
            g.setColor(watched ? new Color(0, 150, 0) : Color.GRAY);
            if (watched) {
                // The 10 px dot sits 3 px in and 2 px down inside the 16 by 14 icon.
                g.fillOval(x + 3, y + 2, 10, 10);
            } else {
                g.drawOval(x + 3, y + 2, 10, 10);
            }
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 14;
        }
    };

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        // Any value that is not a Movie draws as unwatched.
        watched = value instanceof Movie && ((Movie) value).isWatched();
        setIcon(watchedMark);
        return this;
    }
}
