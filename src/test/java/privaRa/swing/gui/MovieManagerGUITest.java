/*
 * Runs the real program on the event dispatch thread and checks it through the components a user
 * sees. Each test starts main, finds the frame, its Movies tab and list, and empties the
 * collection, because the frame and collection are singletons that outlive a test. Actions run
 * through edt, which waits for them; actions that open a modal dialog use invokeLater instead, and
 * waitFor then polls for the window.
 */
package privaRa.swing.gui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jmm.data.DataManager;
import jmm.data.Movie;
import jmm.data.collection.MovieCollection;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import privaRa.swing.gui.createmedia.CreateMovieGUI;
import privaRa.swing.gui.splitpane.left.MovieTabGUI;
import privaRa.swing.gui.splitpane.right.MovieDetailGUI;

/**
 * Drives the main window, its movie tab and the dialogs as a user would.
 */
public class MovieManagerGUITest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MovieManagerGUI frame;
    private MovieTabGUI tab;
    private MovieCollection movies;
    private JList list;

    /**
     * Starts the program with no argument and empties its "Movies" collection.
     */
    @Before
    public void start() throws Exception {
        // After the first test main returns at once and reuses the frame; it only schedules work,
        // so waitFor is needed.
        MovieManagerGUI.main(new String[0]);
        frame = waitFor(MovieManagerGUI.class);
        tab = find(frame, MovieTabGUI.class);
        movies = tab.getCollection();
        list = find(tab, JList.class);
        edt(() -> {
            // Removes by the first title until none is left, so movies from earlier tests do not
            // leak in.
            while (!movies.isEmpty()) {
                DataManager.INSTANCE.removeMovie(movies, movies.get(0).getTitle());
            }
        });
    }

    @Test
    public void startShowsTheMoviesTab() {
        assertEquals("Movies", find(frame, JTabbedPane.class).getTitleAt(0));
    }

    @Test
    public void importAddsEachFileOnce() throws Exception {
        folder.newFile("Alien.mkv");
        folder.newFolder("sub");
        folder.newFile("sub/Brazil.avi");
        for (int run = 0; run < 2; run++) {
            MovieManagerGUI.main(new String[]{folder.getRoot().getPath()});
            ImportDirectoryGUI dialog = waitFor(ImportDirectoryGUI.class);
            edt(() -> button(dialog, "Import").doClick());
            // An empty task waits until the events queued by the click have run.
            edt(() -> { });
            List<String> titles = titles();
            titles.sort(null);
            // Sorted because the order of listFiles is not fixed; the second run shows a repeated
            // import adds nothing.
            assertEquals(List.of("Alien", "Brazil"), titles);
        }
    }

    @Test
    public void selectionShowsTheDetails() throws Exception {
        add("Alien", "Brazil");
        edt(() -> list.setSelectedIndex(1));
        Container details = MovieDetailGUI.getInstance().getRootPanel();
        // Selecting a movie puts the shared detail panel first in the right pane, and its first
        // label is the title.
        assertSame(details, frame.getRightSplitPane().getComponent(0));
        assertEquals("Brazil", find(details, JLabel.class).getText());
        assertTrue(removeMenuItem().isEnabled());
        edt(() -> list.clearSelection());
        // Clearing the selection empties the right pane again.
        assertEquals(0, frame.getRightSplitPane().getComponentCount());
    }

    @Test
    public void doubleClickEditsTheMovie() throws Exception {
        add("Alien", "Brazil");
        edt(() -> list.setSelectedIndex(0));
        // x = 50 lies past the 20 px strip, so this double click edits rather than toggles;
        // invokeLater because the dialog is modal.
        SwingUtilities.invokeLater(() -> mouse(MouseEvent.MOUSE_CLICKED, 50, 0, 2));
        CreateMovieGUI dialog = waitFor(CreateMovieGUI.class);
        JTextField title = find(dialog, JTextField.class);
        // A blank title trims to empty and must bring up the warning.
        edt(() -> title.setText(" "));
        SwingUtilities.invokeLater(() -> button(dialog, "OK").doClick());
        // The warning is a window holding a JOptionPane; disposing it ends its modal wait.
        Window message = waitFor(Window.class, w -> find(w, JOptionPane.class) != null);
        edt(() -> message.dispose());
        assertTrue(dialog.isShowing());
        edt(() -> title.setText("Aliens"));
        edt(() -> button(dialog, "OK").doClick());
        edt(() -> { });
        assertFalse(dialog.isShowing());
        // The renamed movie keeps its position in the list and appears in the details.
        assertEquals(List.of("Aliens", "Brazil"), titles());
        assertEquals("Aliens", find(MovieDetailGUI.getInstance().getRootPanel(), JLabel.class).getText());
    }

    @Test
    public void stripPreviewsAndTogglesWatched() throws Exception {
        add("Alien");
        Movie alien = movies.get(0);
        // Hovering in the strip at x = 5 previews the watched state, and moving out to x = 50
        // restores it.
        edt(() -> mouse(MouseEvent.MOUSE_MOVED, 5, 0, 0));
        assertTrue(alien.isWatched());
        edt(() -> mouse(MouseEvent.MOUSE_MOVED, 50, 0, 0));
        assertFalse(alien.isWatched());
        // A full click in the strip toggles for real, so leaving afterwards keeps the movie
        // watched.
        edt(() -> {
            mouse(MouseEvent.MOUSE_MOVED, 5, 0, 0);
            mouse(MouseEvent.MOUSE_PRESSED, 5, 0, 1);
            mouse(MouseEvent.MOUSE_RELEASED, 5, 0, 1);
            mouse(MouseEvent.MOUSE_CLICKED, 5, 0, 1);
            mouse(MouseEvent.MOUSE_MOVED, 50, 0, 0);
        });
        assertTrue(alien.isWatched());
    }

    @Test
    public void deleteKeyAndMenuRemoveTheSelectedMovie() throws Exception {
        add("Alien", "Brazil");
        edt(() -> {
            list.setSelectedIndex(1);
            // The key event goes straight to the list, with the selection already set in the same
            // task.
            deleteKey(list);
        });
        assertEquals(List.of("Alien"), titles());
        edt(() -> {
            list.setSelectedIndex(0);
            removeMenuItem().doClick();
        });
        assertTrue(movies.isEmpty());
        assertEquals(0, list.getModel().getSize());
    }

    @Test
    public void searchCollectionIsReadOnly() throws Exception {
        MovieCollection results = new MovieCollection("Search", true);
        // A tab built with true must neither remove on Delete nor open the edit dialog.
        MovieTabGUI searchTab = new MovieTabGUI(results, true);
        JList searchList = find(searchTab, JList.class);
        edt(() -> {
            DataManager.INSTANCE.addMovie(results, new Movie("Alien", null));
            searchList.setSelectedIndex(0);
            deleteKey(searchList);
        });
        assertEquals(1, results.size());
        // invokeLater so that a modal dialog, if one opened, would not block the test; after the
        // queue drains no CreateMovieGUI may be showing.
        SwingUtilities.invokeLater(() -> searchTab.createUpdateSelectedMediaFileDialog(frame));
        edt(() -> { });
        for (Window window : Window.getWindows()) {
            assertFalse(window instanceof CreateMovieGUI && window.isShowing());
        }
    }

    @Test
    public void findSelectsByTheStartOfTheTitle() throws Exception {
        JTextField find = find(frame, JTextField.class);
        // Set before any movie exists, so this first search matches nothing.
        edt(() -> find.setText("x"));
        add("Alien", "brave", "Brazil");
        edt(() -> find.setText("BRA"));
        // Index 1 is "brave": the match ignores case and takes the first title in list order.
        assertEquals(1, list.getSelectedIndex());
        edt(() -> find.setText(""));
        assertEquals(-1, list.getSelectedIndex());
    }

    @Test
    public void nullNotificationRebuildsAndKeepsTheSelection() throws Exception {
        add("Alien", "Brazil");
        edt(() -> {
            list.setSelectedIndex(1);
            ((DefaultListModel) list.getModel()).remove(0);
            // A null argument, unlike an item, makes the tab rebuild from the whole collection
            // while keeping index 1 selected.
            tab.update(movies, null);
        });
        edt(() -> { });
        assertEquals(List.of("Alien", "Brazil"), titles());
        assertEquals(1, list.getSelectedIndex());
    }

    /**
     * A tab given another collection shows it, even when empty, and follows
     * its changes instead of the old one's.
     */
    @Test
    public void anotherCollectionIsShownAndKeptCurrent() throws Exception {
        MovieCollection first = new MovieCollection("First", false);
        MovieCollection second = new MovieCollection("Second", false);
        MovieTabGUI otherTab = new MovieTabGUI(first, false);
        JList otherList = find(otherTab, JList.class);
        edt(() -> {
            DataManager.INSTANCE.addMovie(first, new Movie("Alien", null));
            // After the switch the list is empty although first still holds Alien.
            otherTab.setCollection(second);
        });
        edt(() -> { });
        assertEquals(0, otherList.getModel().getSize());
        edt(() -> {
            DataManager.INSTANCE.addMovie(first, new Movie("Brazil", null));
            DataManager.INSTANCE.addMovie(second, new Movie("Casablanca", null));
        });
        // Only Casablanca arrives, since changes to first are no longer followed.
        assertEquals(1, otherList.getModel().getSize());
        assertEquals("Casablanca", otherList.getModel().getElementAt(0).toString());
    }

    /**
     * Rows removed after a hover must not let the restore write the hovered
     * movie over another row, and the restore runs only once.
     */
    @Test
    public void leavingTheStripRestoresTheHoveredMovieOnce() throws Exception {
        add("A", "B", "C", "D");
        edt(() -> {
            // Hover row 2 ("C") in the strip and leave it, so the restore for C has already run.
            mouse(MouseEvent.MOUSE_MOVED, 5, 2, 0);
            mouse(MouseEvent.MOUSE_MOVED, 50, 2, 0);
            list.setSelectedIndex(1);
            // Deleting B moves C to row 1, so a stale row index would now point at D.
            deleteKey(list);
            // Leaving again must not write C's state over the row at its old index.
            mouse(MouseEvent.MOUSE_MOVED, 50, 0, 0);
        });
        assertEquals(List.of("A", "C", "D"), titles());
        edt(() -> {
            movies.get(1).setWatched(true);
            // Another move outside the strip must not restore C a second time, so the watched flag
            // set here survives.
            mouse(MouseEvent.MOUSE_MOVED, 50, 0, 0);
        });
        assertTrue(movies.get(1).isWatched());
    }

    private void add(String... titles) throws Exception {
        edt(() -> {
            for (String title : titles) {
                DataManager.INSTANCE.addMovie(movies, new Movie(title, new File(title)));
            }
        });
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getModel().getSize(); i++) {
            titles.add(list.getModel().getElementAt(i).toString());
        }
        return titles;
    }

    private JMenuItem removeMenuItem() {
        return frame.getJMenuBar().getMenu(0).getItem(0);
    }

    private void mouse(int id, int x, int row, int clicks) {
        Rectangle cell = list.getCellBounds(row, row);
        // y is 2 px inside the row; moves carry no button, while presses and clicks carry button 1
        // with its down mask.
        list.dispatchEvent(new MouseEvent(list, id, 0, id == MouseEvent.MOUSE_MOVED ? 0 : InputEvent.BUTTON1_DOWN_MASK,
                x, cell.y + 2, clicks, false, id == MouseEvent.MOUSE_MOVED ? 0 : MouseEvent.BUTTON1));
    }

    private static void deleteKey(JList target) {
        // Sends the Delete key's code as a typed character rather than as a pressed key.
        target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, (char) KeyEvent.VK_DELETE));
    }

    private static void edt(Runnable action) throws Exception {
        // invokeAndWait returns only after the action has run on the event dispatch thread, so the
        // assertions that follow see its result; it must not be called from that thread.
        SwingUtilities.invokeAndWait(action);
    }

    private static AbstractButton button(Container root, String text) {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    private static <T> T find(Container root, Class<T> type) {
        return find(root, type, c -> true);
    }

    private static <T> T find(Container root, Class<T> type, java.util.function.Predicate<T> test) {
        // Searches depth-first in component order and returns the first match, so the order in
        // which components were added decides which label or field is found.
        for (Component child : root.getComponents()) {
            if (type.isInstance(child) && test.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends Window> T waitFor(Class<T> type) throws Exception {
        return waitFor(type, w -> true);
    }

    /**
     * Waits up to five seconds for a shown window of the type.
     */
    private static <T extends Window> T waitFor(Class<T> type, java.util.function.Predicate<T> test) throws Exception {
        // Fifty polls 100 ms apart; only showing windows count, so dialogs disposed in earlier
        // runs are skipped.
        for (int i = 0; i < 50; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing() && test.test(type.cast(window))) {
                    return type.cast(window);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
