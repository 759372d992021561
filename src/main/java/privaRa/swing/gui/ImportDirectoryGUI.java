/*
 * Lists the files handed in and lets the user pick a target by tab name. On Import that name is
 * resolved to a collection through CollectionManager, and the files are walked recursively, adding
 * one movie per plain file through DataManager. Titles already held are skipped without notice, so
 * importing the same folder twice changes nothing. Cancel or closing the window disposes the
 * dialog without importing.
 */
package privaRa.swing.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.List;

import jmm.data.DataManager;
import jmm.data.Movie;
import jmm.data.collection.CollectionManager;
import jmm.data.collection.MediaCollection;
import jmm.data.collection.MovieCollection;

/**
 * The dialog that imports files and folders into a collection. Each file, also
 * in the sub-folders, becomes a movie titled by its file name without the
 * extension.
 *
 */
public class ImportDirectoryGUI extends javax.swing.JDialog {

    /**
     * The list view and the import both read this list, so exactly the files shown are imported.
     */
    private final List<File> files;

    /**
     * @param tabNames The names of the tabs, whose collections can be chosen.
     * @param files The files and folders to import.
     * @param collection The collection that is chosen first.
     */
    public ImportDirectoryGUI(Frame parent, boolean modal, String[] tabNames, List<File> files, MediaCollection collection) {
        super(parent, modal);
        this.files = files;
        initComponents();
        jList1.setListData(files.toArray());
        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel(tabNames));
        // The tab title must equal the collection name, both for this preselection and for the
        // lookup on Import.
        jComboBox1.setSelectedItem(collection.getName());
    }

    /**
     * Initializes all GUI-Elements.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new javax.swing.JScrollPane();
        jList1 = new javax.swing.JList();
        jPanel1 = new javax.swing.JPanel();
        jComboBox1 = new javax.swing.JComboBox();
        jButton1 = new javax.swing.JButton("Import");
        jButton2 = new javax.swing.JButton("Cancel");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Import files");
        jScrollPane1.setPreferredSize(new java.awt.Dimension(450, 200));
        jScrollPane1.setViewportView(jList1);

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
        jPanel1.add(new javax.swing.JLabel("Import into:"));
        jPanel1.add(jComboBox1);
        jPanel1.add(jButton1);
        jPanel1.add(jButton2);
        getContentPane().add(jScrollPane1, BorderLayout.CENTER);
        getContentPane().add(jPanel1, BorderLayout.SOUTH);
        pack();
    }//GEN-END:initComponents

    private void jButton1ActionPerformed(ActionEvent evt) {
        importFiles(files.toArray(new File[0]),
                CollectionManager.INSTANCE.getCollection((String) jComboBox1.getSelectedItem()));
        dispose();
    }

    /**
     * Add a movie for each file, walking the folders with their sub-folders.
     * Titles the collection already holds are skipped.
     */
    private void importFiles(File[] files, MovieCollection collection) {
        for (File file : files) {
            // Folders recurse to any depth and yield no movie of their own.
            if (file.isDirectory()) {
                importFiles(file.listFiles(), collection);
            } else {
                String name = file.getName();
                // lastIndexOf keeps inner dots: "Alien.mkv" gives dot 5 and title "Alien",
                // "a.b.avi" gives "a.b", while "README" gives -1 and ".hidden" gives 0, so both
                // keep the whole name.
                int dot = name.lastIndexOf('.');
                // The boolean result is ignored, so a duplicate title leaves the earlier movie in
                // place.
                DataManager.INSTANCE.addMovie(collection, new Movie(dot > 0 ? name.substring(0, dot) : name, file));
            }
        }
    }

    /**
     * Show the dialog.
     */
    public void showGUI() {
        setLocationRelativeTo(getParent());
        setVisible(true);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JComboBox jComboBox1;
    private javax.swing.JList jList1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
}
