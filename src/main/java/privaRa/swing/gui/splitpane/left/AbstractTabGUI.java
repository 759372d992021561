package privaRa.swing.gui.splitpane.left;

import java.awt.Frame;
import java.util.Observer;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import jmm.data.collection.MediaCollection;
import jmm.interfaces.FileTypeInterface;

/**
 * The wrapper class for the JPanel Object.
 *
 */
public abstract class AbstractTabGUI extends JPanel implements Observer, FileTypeInterface {

    /**
     * The identification for the tab panel. A MOVIE or SERIES Tab.
     */
    private final MediaType kindOfTab;
    /**
     * The MovieList respective SerieList that should be shown on the GUI.
     */
    protected MediaCollection collection;
    private boolean searchTab;

    /**
     * Calls this class's own private initComponents (subclasses' private versions do not override
     * it), so jPanel1 exists before getTabPanel() is used below. A null collection fails here with
     * a NullPointerException.
     */
    protected AbstractTabGUI(MediaCollection collection, MediaType tabKind, boolean searchTab) {
        initComponents();

        this.collection = collection;
        this.kindOfTab = tabKind;
        this.searchTab = searchTab;
        // This tab registers for change notifications from the collection. Subclasses rebuild or
        // patch their list in update().
        collection.addObserver(this);
        setName(collection.getName());
        getTabPanel().setName(collection.getName());
    }

    /**
     * Initializes all GUI-Elements.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();

        setAlignmentY(0.0F);
        setPreferredSize(new java.awt.Dimension(260, 700));

        jPanel1.setMaximumSize(new java.awt.Dimension(32767, 32767));
        jPanel1.setPreferredSize(new java.awt.Dimension(260, 700));
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.LINE_AXIS));

        // The GroupLayout stretches jPanel1 to fill the tab in both directions. A subclass may
        // replace this layout with its own.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    }//GEN-END:initComponents

    /**
     * Get the respective Collection. There can be either a MovieList or a
     * SeriesList
     *
     * @return SerieList or MovieList
     */
    public MediaCollection<?> getCollection() {
        return collection;
    }

    /**
     * Rebuilds the display from the new collection and follows its changes
     * instead of the old one's.
     */
    public void setCollection(MediaCollection collection) {
        this.collection.deleteObserver(this);
        this.collection = collection;
        collection.addObserver(this);
        updateTabValues();
    }

    /**
     * Get the type of this tab. It can be either a tab of Series or
     * Movies.
     *
     * @return The type of the tab.
     */
    public MediaType getKindOfTab() {
        return kindOfTab;
    }

    /**
     * Subclasses place their content inside this panel instead of creating their own.
     */
    public final JPanel getTabPanel() {
        return jPanel1;
    }

    public boolean isSearchTab() {
        return searchTab;
    }

    public abstract void updateTabValues();

    public abstract void setSelectedValue(String prefix);

    public abstract void removeSelectedValue();

    public abstract void clearSelection();

    public abstract void createUpdateSelectedMediaFileDialog(Frame parent);

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    // End of variables declaration//GEN-END:variables
}
