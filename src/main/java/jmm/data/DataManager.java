/*
 * Keeps each movie title unique within a collection: addMovie and removeMovie both look the title
 * up through getMovie before changing the collection, and the collection's add and remove then
 * notify its observers.
 */
package jmm.data;

import jmm.data.collection.MovieCollection;

/**
 * Adds and removes the movies of the collections. A title names one movie
 * of a collection.
 *
 */
public enum DataManager {

    INSTANCE;

    /**
     * Find a movie by its title.
     *
     * @return The movie, or null if the collection holds none with that title.
     */
    public Movie getMovie(MovieCollection collection, String title) {
        // Scans in collection order with case-sensitive equals, so "alien" does not find "Alien",
        // and with equal titles the first one wins.
        for (int i = 0; i < collection.size(); i++) {
            if (collection.get(i).getTitle().equals(title)) {
                return collection.get(i);
            }
        }
        return null;
    }

    /**
     * Add the movie unless the collection already holds its title.
     *
     * @return Whether the movie was added.
     */
    public boolean addMovie(MovieCollection collection, Movie movie) {
        // This check keeps titles unique: adding a second "Alien" returns false and leaves the
        // collection unchanged.
        if (getMovie(collection, movie.getTitle()) != null) {
            return false;
        }
        collection.add(movie);
        return true;
    }

    /**
     * Remove the movie with the given title.
     */
    public void removeMovie(MovieCollection collection, String title) {
        Movie movie = getMovie(collection, title);
        // An unknown title changes nothing and notifies no observer.
        if (movie != null) {
            collection.remove(movie);
        }
    }
}
