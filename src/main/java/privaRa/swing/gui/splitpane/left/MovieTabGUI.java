package privaRa.swing.gui.splitpane.left;

import privaRa.swing.gui.ImportDirectoryGUI;
import privaRa.swing.gui.MovieManagerGUI;
import privaRa.swing.gui.createmedia.CreateMovieGUI;
import privaRa.swing.gui.other.MyListCellRenderer;
import privaRa.swing.gui.splitpane.right.MovieDetailGUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Observable;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.Position;

import jmm.data.DataManager;
import jmm.data.Movie;
import jmm.data.collection.CollectionManager;
import jmm.data.collection.MovieCollection;
import jmm.utils.OperatingSystem;

/**
 * The GUI wrapper class for the MovieTab JPanel Object.
 *
 */
public class MovieTabGUI extends AbstractTabGUI {

    /**
     * Defines the model that is bind to the <code>JList</code> on the GUI
     * Object.
     */
    private DefaultListModel listData;
    /**
     * Define the look and the displayed data of the <code>JList</code> Object.
     */
    private MyListCellRenderer listCellRenderer;
    /**
     * Save the movie Object the mouse is currently over. This object is for
     * the hover effect over the JList object.
     */
    private Object currentMouseOver = new Object();
    /**
     * Save the Object the mouse was previously over.
     */
    private Object previousMouseOver = new Object();
    /**
     * Save the old state of a movie. It is watched or not. This will be needed
     * for the hover effect.
     */
    private Boolean previousWatched;

    /**
     * Constructor requires a MovieList object.
     *
     * @param movies The MovieList that should be bind to this MovieTabGUI
     * object.
     * @param searchTab Whether this is a search tab.
     */
    public MovieTabGUI(MovieCollection movies, boolean searchTab) {
        super(movies, MediaType.MOVIE, searchTab);
        // The model and renderer must exist before initComponents, which binds them to jList1.
        listData = new DefaultListModel();
        listCellRenderer = new MyListCellRenderer();

        initComponents();

        if (OperatingSystem.isWindowsPlatform()) {
            initJListFileDropOnWindows();
        }
    }

    /**
     * Initializes all GUI-Elements.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = super.getTabPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jList1 = new javax.swing.JList();

        // This replaces the GroupLayout set by the superclass. jPanel1 is already a child, so
        // adding it again below moves it instead of duplicating it.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.PAGE_AXIS));

        // Panel GUI elements
        jPanel1.setPreferredSize(new java.awt.Dimension(260, 700));
        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1,
                javax.swing.BoxLayout.LINE_AXIS));

        // Scrollpane GUI elements
        jScrollPane1.setMinimumSize(new java.awt.Dimension(230, 0));
        jScrollPane1.setOpaque(false);
        jScrollPane1.setPreferredSize(new java.awt.Dimension(260, 700));

        // List GUI elements
        jList1.setModel(listData);
        jList1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jList1.setCellRenderer(listCellRenderer);
        jList1.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jList1MouseClicked(evt);
            }
        });

        jList1.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {

            @Override
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                jList1MouseMoved(evt);
            }
        });

        jList1.addListSelectionListener(new javax.swing.event.ListSelectionListener() {

            @Override
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jList1ValueChanged(evt);
            }
        });

        jList1.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                jList1KeyTyped(evt);
            }
        });
        jScrollPane1.setViewportView(jList1);

        jPanel1.add(jScrollPane1);
        this.add(jPanel1);
    }//GEN-END:initComponents

    private void jList1MouseClicked(MouseEvent evt) {
        int x = evt.getX();

        // Open the edit window on click count > 1
        if (evt.getClickCount() > 1 && getSelectedValue() != null) {
            createUpdateSelectedMediaFileDialog(MovieManagerGUI.getInstance());
        } else if (x < 20) {
            int listIndex = jList1.getSelectedIndex();

            if (listIndex > -1) {
                Movie selMovie = (Movie) listData.getElementAt(listIndex);
                // Hovering in the strip has already shown this movie as watched and saved its real
                // state in previousWatched. So the toggle works from the saved state, not the
                // displayed one. Storing the result means leaving the strip restores the new
                // state. This needs a prior mouseMoved: with previousWatched still null, unboxing
                // throws.
                selMovie.setWatched(!previousWatched);
                listData.setElementAt(selMovie, listIndex);
                previousWatched = selMovie.isWatched();
                evt.consume();
            }
        }
    }

    /**
     * Load the respective profile panel for the movie or serie in the center
     * frame.
     */
    private void jList1ValueChanged(javax.swing.event.ListSelectionEvent evt) {
        // Intermediate events during a drag are skipped, so the detail panel updates once per
        // final selection.
        if (!evt.getValueIsAdjusting()) {
            JPanel rightSplitPane = MovieManagerGUI.getInstance().getRightSplitPane();
            // if there is no movie selected don't show the Movie Detail Panel
            BorderLayout layout = (BorderLayout) rightSplitPane.getLayout();
            Component centerComponent = layout.getLayoutComponent(BorderLayout.CENTER);

            MovieDetailGUI mdInstance = MovieDetailGUI.getInstance();

            if (this.getSelectedValue() != null) {
                // Fall 1: Wenn im center kein Panel vorhanden ist: mach es einfach
                if (centerComponent == null) {
                    rightSplitPane.add(mdInstance.getRootPanel(), BorderLayout.CENTER);
                } // Fall 2: Wenn im center ein anderes Panel vorhanden ist: ersetze es
                else if (!centerComponent.equals(mdInstance.getRootPanel())) {
                    rightSplitPane.remove(centerComponent);
                    rightSplitPane.add(mdInstance.getRootPanel(), BorderLayout.CENTER);
                }

                // Read again because the panel swap above does not change the selection.
                Object movie = this.getSelectedValue();
                if (movie != null) {
                    mdInstance.updateMovieDetail((Movie) movie);
                    // Enables a logical menu entry (Remove file)
                    MovieManagerGUI.getInstance().updateEnabledGUIElements();
                }
            } else {
                // Fall 3: Wenn im center ein Movie Panel vorhanden ist und kein Movie selektiert: entferne es
                if (centerComponent != null && centerComponent.equals(MovieDetailGUI.getInstance().getRootPanel())) {
                    rightSplitPane.remove(centerComponent);
                }
            }
            rightSplitPane.repaint();
        }
    }

    private void jList1KeyTyped(KeyEvent evt) {
        // If the actual key is the delete key
        if (evt.getKeyChar() == KeyEvent.VK_DELETE) {
            // Remove the actual selected value
            this.removeSelectedValue();
        }
    }

    /**
     * When the Users mouse hovers over the jList1 then it should check where
     * the cursor points. If the mouse is at x < 20 then the
     * respective movie title should be set to watched and the cursor has to
     * become a hand. A Click to the list then should change the watched
     * status.
     */
    private void jList1MouseMoved(java.awt.event.MouseEvent evt) {
        int listIndex = jList1.locationToIndex(evt.getPoint());
        int x = evt.getX();

        // The 20 px strip on the left edge of a row previews the movie as watched. The real state
        // is kept in previousWatched and restored when the mouse moves to another row or out of
        // the strip.
        if (listIndex > -1 && x < 20) {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            // Hover the actual Object
            currentMouseOver = listData.getElementAt(listIndex);

            // Starts as a plain Object, so the first hover always enters here and nothing is
            // restored.
            if (!previousMouseOver.equals(currentMouseOver)) {
                if (previousMouseOver instanceof Movie) {
                    // Restore the old values
                    ((Movie) previousMouseOver).setWatched(previousWatched);
                }

                // Set the new values
                previousWatched = ((Movie) currentMouseOver).isWatched();
                ((Movie) currentMouseOver).setWatched(true);
                listData.setElementAt(currentMouseOver, listIndex);

                // Rotate the values
                previousMouseOver = currentMouseOver;
            }
        } else {
            if (previousMouseOver instanceof Movie) {
                // Restore the old values
                ((Movie) previousMouseOver).setWatched(previousWatched);
                // Repaints it where it stands now, as rows may have been removed since the hover;
                // a movie no longer in the list is not put back. Restored once, so a later edit of
                // the movie is not overwritten by the next move.
                updateMovieInGUI((Movie) previousMouseOver, (Movie) previousMouseOver);
                previousMouseOver = new Object();
            }

            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Get the MovieList respectively the main collection of movies for this
     * class.
     *
     * @return The movie collection of this tab.
     */
    @Override
    public MovieCollection getCollection() {
        // This only holds while collection is a MovieCollection. setCollection accepts any
        // MediaCollection, and another type would throw ClassCastException here.
        return (MovieCollection) collection;
    }

    @Override
    public void createUpdateSelectedMediaFileDialog(Frame parent) {
        Object movie = getSelectedValue();
        // Movies in a search collection cannot be edited from this tab.
        if (movie != null && !collection.isSearchCollection()) {
            Movie oldMovie = (Movie) movie;
            CreateMovieGUI updateMovieGUI = new CreateMovieGUI(parent, true, oldMovie, getCollection(), true);
            Movie newMovie = updateMovieGUI.showGUI();

            // A null result leaves both the list and the detail panel unchanged.
            if (newMovie != null) {
                // Only if the old Object is not newOne update the respective
                // MovieGUI also the movieDetails for the Detail JPanel
                // TODO Update it by the Observer
                updateMovieInGUI(oldMovie, newMovie);
                MovieDetailGUI.getInstance().updateMovieDetail(newMovie);
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // A null argument means a full rebuild. A Movie argument toggles it: it is added if absent
        // and removed if present. A repeated notification for a listed movie therefore removes it.
        if (arg == null) {
            updateTabValues();
        } else if (arg instanceof Movie) {
            Movie movie = (Movie) arg;

            if (!listData.contains(movie)) {
                addMovieToGUI(movie);
            } else {
                removeMovieFromGUI(movie);
            }
        }
    }

    @Override
    public void removeSelectedValue() {
        Object movie = getSelectedValue();
        // Search collections are read-only here. The movie is identified to DataManager by its
        // toString() value.
        if (movie != null && !collection.isSearchCollection()) {
            DataManager.INSTANCE.removeMovie((MovieCollection) collection, movie.toString());
        }
    }

    @Override
    public void setSelectedValue(String prefix) {
        // JList.getNextMatch throws IllegalArgumentException when the start index 0 is outside an
        // empty model.
        if (!listData.isEmpty()) {
            // The search starts at the first row and selects the first title that begins with the
            // prefix, ignoring case.
            int matchIndex = jList1.getNextMatch(prefix, 0, Position.Bias.Forward);
            if (matchIndex != -1) {
                jList1.setSelectedIndex(matchIndex);
                jList1.ensureIndexIsVisible(matchIndex);
            }
        }
    }

    public Object getSelectedValue() {
        return jList1.getSelectedValue();
    }

    @Override
    public void updateTabValues() {
        // An empty collection clears the list.
        if (collection != null) {
            // The selection is read now, before the list is cleared, and reselected by equality
            // after the rebuild.
            Object movie = getSelectedValue();
            Runnable actualizeGUI = new Runnable() {

                @Override
                public void run() {
                    // Clear old data
                    listData.clear();

                    // Add movies to data model
                    for (int i = 0; i < collection.size(); i++) {
                        // The list was just cleared, so update() adds each movie. A movie that
                        // occurs twice in the collection is added and then removed again, so
                        // neither copy stays.
                        update(null, collection.get(i));
                    }

                    if (movie != null) {
                        jList1.setSelectedValue(movie, true);
                    }
                }
            };

            // Run the update on the event dispatch thread
            SwingUtilities.invokeLater(actualizeGUI);
        }
    }

    /**
     * This method update the Movie in the respective
     * <code>jList1</code> if it is save. There must be a change in the Movie
     * data.
     *
     * @param oldMovie The old Movie data without the changes.
     * @param newMovie The new movie data with the changes.
     */
    public void updateMovieInGUI(Movie oldMovie, Movie newMovie) {
        int actualIndex = listData.indexOf(oldMovie);
        if (actualIndex > -1) {
            listData.setElementAt(newMovie, actualIndex);
        }
    }

    private boolean removeMovieFromGUI(Movie oldMovie) {
        return listData.removeElement(oldMovie);
    }

    /**
     * This method adds the desired Movie to the
     * <code>jList1</code>. There should be no difference between the ordering
     * of the movies in the jList and the movies in the moviecollection object.
     *
     * @param movie The desired Movie Object that should be added
     */
    private synchronized void addMovieToGUI(Movie movie) {
        // Appends to the end, so the list order follows the order of notifications.
        listData.addElement(movie);
    }

    /**
     * Initializes the file drop target of the list.
     */
    private void initJListFileDropOnWindows() {
        DropTarget target = new DropTarget(this.jList1, new DropTargetAdapter() {

            @Override
            public void drop(DropTargetDropEvent dtde) {
                if (dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                    // The drop must be accepted before the transferable data can be read.
                    dtde.acceptDrop(dtde.getDropAction());
                    try {
                        final List<File> list = (List<File>) dtde.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
                        dtde.dropComplete(true);

                        // With no collection created, the dropped files are ignored.
                        if (CollectionManager.INSTANCE.isACollectionCreated()) {
                            Runnable runImport = new Runnable() {

                                @Override
                                public void run() {
                                    // The dialog is opened later on the event dispatch thread so
                                    // the drop handler can return first.
                                    ImportDirectoryGUI fileImport = new ImportDirectoryGUI(MovieManagerGUI.getInstance(), true, MovieManagerGUI.getInstance().getTabNames(), list, collection);
                                    fileImport.showGUI();
                                }
                            };

                            // Run the import on the event dispatch thread
                            SwingUtilities.invokeLater(runImport);
                        }
                    } catch (UnsupportedFlavorException e) {
                        // Failures are printed and the drop is reported as failed.
                        System.err.println(e.toString());
                        dtde.dropComplete(false);
                    } catch (IOException e) {
                        System.err.println(e.toString());
                        dtde.dropComplete(false);
                    }
                }
            }
        });
        this.jList1.setDropTarget(target);
    }

    @Override
    public void clearSelection() {
        jList1.clearSelection();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JList jList1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
}
