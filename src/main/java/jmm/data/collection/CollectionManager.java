/*
 * Registers every collection made through createMovieCollection in creation order and finds it
 * again by name, which is how a tab name chosen in the import dialog becomes a collection.
 */
package jmm.data.collection;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates and holds the collections of the program.
 *
 */
public enum CollectionManager {

    INSTANCE;
    private final List<MovieCollection> collections = new ArrayList<MovieCollection>();

    /**
     * Create a movie collection and hold it.
     *
     * @param name The name of the new collection.
     * @return The new collection.
     */
    public MovieCollection createMovieCollection(String name) {
        // Always passes false, so a search collection built directly with true never enters this
        // list.
        MovieCollection collection = new MovieCollection(name, false);
        collections.add(collection);
        return collection;
    }

    public boolean isACollectionCreated() {
        return !collections.isEmpty();
    }

    /**
     * Find a collection by its name.
     *
     * @return The collection, or null if none has that name.
     */
    public MovieCollection getCollection(String name) {
        // Names are not checked on create, so with two equal names the first one created is
        // returned.
        for (MovieCollection collection : collections) {
            if (collection.getName().equals(name)) {
                return collection;
            }
        }
        return null;
    }
}
