/*
 * Holds one movie's title, source file and watched state; the title can change after creation,
 * which is how the edit dialog renames a movie, while the file stays fixed.
 */
package jmm.data;

import java.io.File;

/**
 * A movie file of a collection.
 *
 */
public class Movie {

    private String title;
    private final File file;
    /**
     * Starts false, so every new or imported movie is unwatched.
     */
    private boolean watched;

    /**
     * @param title The title that names the movie in its collection.
     * @param file The file the movie was imported from.
     */
    public Movie(String title, File file) {
        this.title = title;
        this.file = file;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public File getFile() {
        return file;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    /**
     * The title, which names the movie to the DataManager and to the list search.
     */
    @Override
    public String toString() {
        return title;
    }
}
