/*
 * Holds one lazily created panel whose labels show a movie's title, watched state and file. It is
 * not a component itself, so the panel from getRootPanel is what goes into the right side of the
 * main window, and updateMovieDetail refills the same labels for each selected movie.
 */
package privaRa.swing.gui.splitpane.right;

import javax.swing.JPanel;

import jmm.data.Movie;

/**
 * The detail panel of the selected movie, shown on the right side of the main
 * window.
 *
 */
public class MovieDetailGUI {

    private static MovieDetailGUI instance;

    private MovieDetailGUI() {
        initComponents();
    }

    public static MovieDetailGUI getInstance() {
        if (instance == null) {
            // Unsynchronized lazy creation; one panel exists, so its labels are shared by every
            // movie shown.
            instance = new MovieDetailGUI();
        }
        return instance;
    }

    /**
     * Initializes all GUI-Elements.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();

        jPanel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.PAGE_AXIS));
        jLabel1.setFont(jLabel1.getFont().deriveFont(java.awt.Font.BOLD, 16f));
        // The title label is added first, so a search of the panel for its first label finds the
        // title, as the test relies on.
        jPanel1.add(jLabel1);
        jPanel1.add(jLabel2);
        jPanel1.add(jLabel3);
    }//GEN-END:initComponents

    /**
     * @return The panel that shows the movie details.
     */
    public JPanel getRootPanel() {
        return jPanel1;
    }

    /**
     * Show the title, the watched state and the file of the movie.
     */
    public void updateMovieDetail(Movie movie) {
        jLabel1.setText(movie.getTitle());
        jLabel2.setText(movie.isWatched() ? "Watched" : "Not watched");
        // A movie without a file shows "File: null".
        jLabel3.setText("File: " + movie.getFile());
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    // End of variables declaration//GEN-END:variables
}
