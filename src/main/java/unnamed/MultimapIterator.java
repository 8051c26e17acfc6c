/*
 * Iterates over list multimap views in one of three modes fixed by the constructor. Kind 0 walks a
 * MapView's entries and returns wrapped entries; kind 1 walks an EntryView's entries and returns
 * keys; kind 2 walks one ListWrapper's values. Removing through kinds 0 and 1 drops a whole key:
 * totalSize falls by that key's value count and its collection is cleared. Kind 2 removes one
 * value, decrements totalSize by one, and checks before each step that the wrapper still holds the
 * same delegate collection.
 */
package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class MultimapIterator implements Iterator {
    public final int kind;
    public final Object owner;
    public final Iterator iterator;
    /**
     * Holds the last returned value collection in kind 0, the last entry in kind 1, and the
     * delegate seen at construction in kind 2. In kinds 0 and 1, null means remove() is not
     * allowed now.
     */
    public Object current;

    public MultimapIterator(ListWrapper listWrapper) {
        this.kind = 2;
        this.owner = listWrapper;
        Collection collection = listWrapper.delegate;
        this.current = collection;
        // Lists are walked with a listIterator, other collections with a plain iterator.
        this.iterator = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
    }

    public MultimapIterator(EntryView entryView, Iterator iterator) {
        this.kind = 1;
        this.iterator = iterator;
        this.owner = entryView;
    }

    public MultimapIterator(ListWrapper listWrapper, ListIterator iterator) {
        this.kind = 2;
        this.owner = listWrapper;
        this.current = listWrapper.delegate;
        this.iterator = iterator;
    }

    public void checkConcurrentModification() {
        ListWrapper listWrapper = (ListWrapper) this.owner;
        // refreshIfEmpty runs before the comparison; a different delegate object means the
        // collection was replaced after iteration began.
        listWrapper.refreshIfEmpty();
        if (listWrapper.delegate != (Collection) this.current) {
            throw new ConcurrentModificationException();
        }
    }

    public MultimapIterator(MapView mapView) {
        this.kind = 0;
        this.owner = mapView;
        this.iterator = mapView.submap.entrySet().iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int i = this.kind;
        Iterator it = this.iterator;
        switch (i) {
            case 0:
                return it.hasNext();
            case 1:
                return it.hasNext();
            default:
                checkConcurrentModification();
                return it.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        int i = this.kind;
        Iterator it = this.iterator;
        switch (i) {
            case 0:
                {
                    Map.Entry next = (Map.Entry) it.next();
                    this.current = next.getValue();
                    return ((MapView) this.owner).wrapEntry(next);
                }
            case 1:
                {
                    Map.Entry next2 = (Map.Entry) it.next();
                    this.current = next2;
                    return next2.getKey();
                }
            default:
                checkConcurrentModification();
                return it.next();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        int i = this.kind;
        Object obj2 = this.owner;
        Iterator it = this.iterator;
        switch (i) {
            case 0:
                // current is null before the first next() and right after remove(), so a second
                // remove() reaches CheckUtil.fail.
                if (this.current != null) {
                    it.remove();
                    ListMultimapImpl listMultimapImpl = ((MapView) obj2).multimap;
                    // The size is read before clear(), so a key holding 3 values lowers totalSize
                    // by 3.
                    int size = ((Collection) this.current).size();
                    listMultimapImpl.totalSize -= size;
                    ((Collection) this.current).clear();
                    this.current = null;
                } else {
                    CheckUtil.fail("no calls to next() since the last call to remove()");
                }
                return;
            case 1:
                {
                    Map.Entry entry = (Map.Entry) this.current;
                    if (entry != null) {
                        // The value collection is captured before it.remove() removes the entry.
                        Collection value = (Collection) entry.getValue();
                        it.remove();
                        ListMultimapImpl listMultimapImpl2 = ((EntryView) obj2).multimap;
                        int size = value.size();
                        listMultimapImpl2.totalSize -= size;
                        value.clear();
                        this.current = null;
                    } else {
                        CheckUtil.fail("no calls to next() since the last call to remove()");
                    }
                    return;
                }
            default:
                {
                    it.remove();
                    ListWrapper listWrapper = (ListWrapper) obj2;
                    listWrapper.multimap.totalSize--;
                    // removeIfEmpty runs after the count update, so the wrapper can drop a key
                    // whose last value was just removed.
                    listWrapper.removeIfEmpty();
                    return;
                }
        }
    }
}
