/*
 * Builds the single main frame, creates the "Movies" collection in its constructor and shows it in
 * a tab. The find field and the remove menu item both act on whichever tab is selected, through
 * getSelectedTab. main runs everything on the event dispatch thread and, when given paths, opens a
 * modal import dialog over the frame.
 */
package privaRa.swing.gui;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

import jmm.data.collection.CollectionManager;
import privaRa.swing.gui.splitpane.left.MovieTabGUI;

/**
 * The main window of the program: the tabs of the collections on the left and
 * the details of the selected movie on the right.
 *
 */
public class MovieManagerGUI extends javax.swing.JFrame {

    /**
     * Set once by getInstance and read directly by main after that call.
     */
    private static MovieManagerGUI instance;

    private MovieManagerGUI() {
        initComponents();
        // The constructor runs once, so the program has one "Movies" collection however often main
        // is called.
        MovieTabGUI movieTab = new MovieTabGUI(CollectionManager.INSTANCE.createMovieCollection("Movies"), false);
        // The tab title comes from the tab's getName; getTabNames hands these titles to the import
        // dialog, which resolves them as collection names.
        jTabbedPane1.addTab(movieTab.getName(), movieTab);
        pack();
    }

    public static MovieManagerGUI getInstance() {
        if (instance == null) {
            instance = new MovieManagerGUI();
        }
        return instance;
    }

    /**
     * Initializes all GUI-Elements.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jSplitPane1 = new javax.swing.JSplitPane();
        jPanel1 = new javax.swing.JPanel(new BorderLayout());
        jTextField1 = new javax.swing.JTextField();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel2 = new javax.swing.JPanel(new BorderLayout());
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu("File");
        jMenuItem1 = new javax.swing.JMenuItem("Remove file");

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Movie Manager");

        // The find field selects the first movie whose title starts with its text.
        jTextField1.setBorder(javax.swing.BorderFactory.createTitledBorder("Find"));
        jTextField1.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {

            @Override
            public void insertUpdate(DocumentEvent evt) {
                jTextField1Changed();
            }

            @Override
            public void removeUpdate(DocumentEvent evt) {
                jTextField1Changed();
            }

            @Override
            public void changedUpdate(DocumentEvent evt) {
                jTextField1Changed();
            }
        });
        jPanel1.add(jTextField1, BorderLayout.NORTH);
        jPanel1.add(jTabbedPane1, BorderLayout.CENTER);
        jPanel2.setPreferredSize(new java.awt.Dimension(500, 600));
        jSplitPane1.setLeftComponent(jPanel1);
        jSplitPane1.setRightComponent(jPanel2);
        getContentPane().add(jSplitPane1);

        // Off at start since nothing is selected; updateEnabledGUIElements is what turns it on.
        jMenuItem1.setEnabled(false);
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                getSelectedTab().removeSelectedValue();
            }
        });
        jMenu1.add(jMenuItem1);
        jMenuBar1.add(jMenu1);
        setJMenuBar(jMenuBar1);
    }//GEN-END:initComponents

    private void jTextField1Changed() {
        // An empty field clears the selection instead of matching every title.
        if (jTextField1.getText().isEmpty()) {
            getSelectedTab().clearSelection();
        } else {
            // Matching ignores case, as the test where "BRA" selects "brave" before "Brazil"
            // shows.
            getSelectedTab().setSelectedValue(jTextField1.getText());
        }
    }

    private MovieTabGUI getSelectedTab() {
        // Assumes every tab is a MovieTabGUI; with no tab at all getSelectedComponent returns
        // null.
        return (MovieTabGUI) jTabbedPane1.getSelectedComponent();
    }

    /**
     * @return The panel on the right side, which shows the details.
     */
    public JPanel getRightSplitPane() {
        return jPanel2;
    }

    /**
     * @return The names of the tabs.
     */
    public String[] getTabNames() {
        // Titles in tab order, so index 0 is the "Movies" tab added by the constructor.
        String[] tabNames = new String[jTabbedPane1.getTabCount()];
        for (int i = 0; i < tabNames.length; i++) {
            tabNames[i] = jTabbedPane1.getTitleAt(i);
        }
        return tabNames;
    }

    /**
     * Enable the menu entries that need a selected movie.
     */
    public void updateEnabledGUIElements() {
        // Reads the selected tab on each call instead of storing a flag, so it has to be called
        // again after every selection change.
        jMenuItem1.setEnabled(getSelectedTab().getSelectedValue() != null);
    }

    /**
     * Starts the program. The files and folders given as arguments are
     * offered for import into the "Movies" collection.
     */
    public static void main(final String[] args) {
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // A second call to main reuses the same frame, so only the import dialog is new.
                getInstance().setVisible(true);
                if (args.length > 0) {
                    List<File> files = new ArrayList<File>();
                    for (String arg : args) {
                        files.add(new File(arg));
                    }
                    // The dialog is modal, so this runnable waits inside showGUI until the user
                    // imports or cancels.
                    new ImportDirectoryGUI(instance, true, instance.getTabNames(), files,
                            CollectionManager.INSTANCE.getCollection("Movies")).showGUI();
                }
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JMenuItem jMenuItem1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JTextField jTextField1;
    // End of variables declaration//GEN-END:variables
}
