/*
 * Exposes one key's values of a ListMultimapImpl as a List. Reads go through refreshIfEmpty, so an
 * emptied list picks up a newer list stored for the key. Each add or remove changes the multimap's
 * totalSize by one; an add to an empty list puts it into backingMap, and a removal that empties it
 * takes the key out. Sublists and iterators reach the root wrapper through ancestor, and only the
 * root touches the map.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * The value list of one multimap key. Changes write through to the multimap and keep its total
 * size; a list emptied here leaves the map, and one added to after that goes back in.
 */
public class ListWrapper extends AbstractList {
    public final ListMultimapImpl multimap;
    public final Object key;
    /**
     * Not final because refreshIfEmpty may swap in the list the map now holds for the key.
     */
    public Collection delegate;
    public final ListWrapper ancestor;
    /**
     * The ancestor's list when this view was made; if the ancestor later holds a different list,
     * this view is stale.
     */
    public final Collection ancestorDelegate;

    public ListWrapper(ListMultimapImpl multimap, Object key, List delegate, ListWrapper ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
        this.ancestorDelegate = ancestor == null ? null : ancestor.delegate;
    }

    /** An emptied list may have been replaced in the map by a new one for the same key. */
    public final void refreshIfEmpty() {
        if (this.ancestor != null) {
            this.ancestor.refreshIfEmpty();
            // A sublist over a replaced list would read detached data, so it throws instead.
            if (this.ancestor.delegate != this.ancestorDelegate) {
                throw new java.util.ConcurrentModificationException();
            }
        } else if (this.delegate.isEmpty()) {
            // Only an empty root looks in the map; a non-empty list is still the one stored for
            // this key.
            Collection current = (Collection) this.multimap.backingMap.get(this.key);
            if (current != null) {
                this.delegate = current;
            }
        }
    }

    public final void removeIfEmpty() {
        if (this.ancestor != null) {
            this.ancestor.removeIfEmpty();
        } else if (this.delegate.isEmpty()) {
            this.multimap.backingMap.remove(this.key);
        }
    }

    private void addToMap() {
        if (this.ancestor != null) {
            this.ancestor.addToMap();
        } else {
            this.multimap.backingMap.put(this.key, this.delegate);
        }
    }

    private List list() {
        refreshIfEmpty();
        return (List) this.delegate;
    }

    @Override
    public final Object get(int index) {
        return list().get(index);
    }

    @Override
    public final int size() {
        refreshIfEmpty();
        return this.delegate.size();
    }

    @Override
    public final Object set(int index, Object element) {
        return list().set(index, element);
    }

    @Override
    public final void add(int index, Object element) {
        // Emptiness is read before the add, since afterwards the list is never empty; adding to a
        // list of size 0 makes it size 1 and puts it in the map.
        boolean wasEmpty = list().isEmpty();
        ((List) this.delegate).add(index, element);
        this.multimap.totalSize++;
        if (wasEmpty) {
            addToMap();
        }
    }

    @Override
    public final Object remove(int index) {
        // list() refreshes first, so the index is checked against the current list.
        Object old = list().remove(index);
        this.multimap.totalSize--;
        // If the removal leaves the list empty, the root takes the key out of backingMap while
        // this wrapper keeps its list.
        removeIfEmpty();
        return old;
    }

    @Override
    public final Iterator iterator() {
        refreshIfEmpty();
        return new MultimapIterator(this);
    }

    @Override
    public final ListIterator listIterator(int index) {
        // No explicit refresh here, unlike iterator(); the ListItr constructor's list() call does
        // it.
        return new ListItr(index);
    }

    @Override
    public final List subList(int from, int to) {
        // The sublist's parent is always the root wrapper, so even nested sublists send map
        // updates and stale checks straight to the root.
        return new RandomAccessSubList(this.multimap, this.key, list().subList(from, to), this.ancestor == null ? this : this.ancestor);
    }

    /** List iterator that also adds and keeps the multimap's count. */
    private final class ListItr extends MultimapIterator implements ListIterator {
        ListItr(int index) {
            // list() refreshes before the underlying list iterator is made, so it walks the
            // current list.
            super(ListWrapper.this, list().listIterator(index));
        }

        private ListIterator it() {
            // Runs the inherited check before every step of the wrapped iterator.
            checkConcurrentModification();
            return (ListIterator) this.iterator;
        }

        @Override
        public boolean hasPrevious() {
            return it().hasPrevious();
        }

        @Override
        public Object previous() {
            return it().previous();
        }

        @Override
        public int nextIndex() {
            return it().nextIndex();
        }

        @Override
        public int previousIndex() {
            return it().previousIndex();
        }

        @Override
        public void set(Object o) {
            it().set(o);
        }

        @Override
        public void add(Object o) {
            // isEmpty is the outer wrapper's and is read before the add, as in add(int, Object).
            boolean wasEmpty = isEmpty();
            it().add(o);
            multimap.totalSize++;
            if (wasEmpty) {
                addToMap();
            }
        }
    }
}
