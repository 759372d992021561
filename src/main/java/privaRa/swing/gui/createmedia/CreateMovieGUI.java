/*
 * Edits an existing movie in place: the constructor fills the form from it, OK checks the trimmed
 * title against the collection through DataManager and writes title and watched state back, and
 * showGUI returns the movie only when OK succeeded. The change goes straight into the Movie
 * object, so the collection and its observers are not notified by this dialog.
 */
package privaRa.swing.gui.createmedia;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import jmm.data.DataManager;
import jmm.data.Movie;
import jmm.data.collection.MovieCollection;

/**
 * The dialog that edits the title and the watched state of a movie.
 *
 */
public class CreateMovieGUI extends javax.swing.JDialog {

    private final Movie movie;
    /**
     * Used only to check that the title is unique; the dialog never adds to or removes from it.
     */
    private final MovieCollection collection;
    /**
     * The edited movie, or null while the dialog was not confirmed.
     */
    private Movie result;

    /**
     * @param movie The movie to edit.
     * @param collection The collection that holds the movie.
     * @param update Only the update form, which edits the given movie, exists.
     */
    public CreateMovieGUI(Frame parent, boolean modal, Movie movie, MovieCollection collection, boolean update) {
        super(parent, modal);
        this.movie = movie;
        this.collection = collection;
        initComponents();
        jTextField1.setText(movie.getTitle());
        jCheckBox1.setSelected(movie.isWatched());
    }

    /**
     * Initializes all GUI-Elements.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        jTextField1 = new javax.swing.JTextField(25);
        jCheckBox1 = new javax.swing.JCheckBox("Watched");
        jPanel2 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton("OK");
        jButton2 = new javax.swing.JButton("Cancel");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Edit movie");
        jPanel1.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jPanel1.setLayout(new java.awt.GridLayout(0, 1, 5, 5));
        jPanel1.add(new javax.swing.JLabel("Title:"));
        jPanel1.add(jTextField1);
        jPanel1.add(jCheckBox1);

        jButton1.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jButton2.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        jPanel2.add(jButton1);
        jPanel2.add(jButton2);
        jPanel1.add(jPanel2);
        getContentPane().add(jPanel1);
        // Pressing Enter in the title field triggers OK.
        getRootPane().setDefaultButton(jButton1);
        pack();
    }//GEN-END:initComponents

    /**
     * Save the changes, unless the title is empty or names another movie of
     * the collection.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        // Trimming stores "  Alien " as "Alien" and turns a blank entry into an empty title.
        String title = jTextField1.getText().trim();
        Movie other = DataManager.INSTANCE.getMovie(collection, title);
        // Finding the edited movie itself is allowed, so keeping the title while toggling watched
        // passes, while renaming "Alien" to an existing "Brazil" is refused.
        if (title.isEmpty() || (other != null && other != movie)) {
            JOptionPane.showMessageDialog(this, "Enter a title that no other movie of the collection has.",
                    getTitle(), JOptionPane.WARNING_MESSAGE);
            // Returning before dispose keeps the dialog open for another try and leaves result
            // null.
            return;
        }
        movie.setTitle(title);
        movie.setWatched(jCheckBox1.isSelected());
        // Set only on success, and it is the same object that was passed in.
        result = movie;
        dispose();
    }

    /**
     * Show the dialog.
     *
     * @return The edited movie, or null if the dialog was cancelled or closed.
     */
    public Movie showGUI() {
        setLocationRelativeTo(getParent());
        // For a modal dialog this call blocks until dispose, so the result reflects the user's
        // choice; a non-modal dialog would return null at once.
        setVisible(true);
        return result;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JTextField jTextField1;
    // End of variables declaration//GEN-END:variables
}
