/*
 * Wraps a list that is changed through add and remove and turns each change into an Observable
 * notification whose argument is the item, so a view can mirror the list as it changes.
 */
package jmm.data.collection;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * An ordered collection of media files. Its observers are notified with each
 * item that is added or removed.
 *
 * @param <T> The kind of media file.
 */
public abstract class MediaCollection<T> extends Observable {

    private final String name;
    private final boolean searchCollection;
    /**
     * Allows duplicates; unique titles are kept by DataManager, not here.
     */
    private final List<T> items = new ArrayList<T>();

    /**
     * @param name The name of the collection and of its tab.
     * @param searchCollection Whether this collection holds search results.
     */
    protected MediaCollection(String name, boolean searchCollection) {
        this.name = name;
        this.searchCollection = searchCollection;
    }

    public String getName() {
        return name;
    }

    public boolean isSearchCollection() {
        return searchCollection;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    public T get(int index) {
        return items.get(index);
    }

    /**
     * Append the item and notify the observers with it.
     */
    public void add(T item) {
        items.add(item);
        // notifyObservers sends nothing unless setChanged was called first.
        setChanged();
        notifyObservers(item);
    }

    /**
     * Remove the item and notify the observers with it.
     */
    public void remove(T item) {
        // Matches with equals, which Movie does not override, so the same object must be passed;
        // an absent item causes no notification.
        if (items.remove(item)) {
            setChanged();
            notifyObservers(item);
        }
    }
}
