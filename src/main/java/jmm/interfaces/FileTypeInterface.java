/*
 * Declares only the nested MediaType enum; the interface has no methods to implement.
 */
package jmm.interfaces;

/**
 * Implemented by the classes that deal with one kind of media file.
 *
 */
public interface FileTypeInterface {

    /**
     * The kinds of media files: movies and series.
     */
    enum MediaType {
        MOVIE, SERIES
    }
}
