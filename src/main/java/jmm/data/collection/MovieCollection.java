/*
 * Fixes the item type to Movie and adds no state or behaviour of its own.
 */
package jmm.data.collection;

import jmm.data.Movie;

/**
 * A collection of movies.
 *
 */
public class MovieCollection extends MediaCollection<Movie> {

    public MovieCollection(String name, boolean searchCollection) {
        super(name, searchCollection);
    }
}
