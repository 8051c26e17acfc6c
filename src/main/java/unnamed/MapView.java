/*
 * Presents a ListMultimapImpl as a map from each key to its value list, over either the whole
 * backing map or one submap of it. Lookups and entries wrap the stored list in a
 * RandomAccessSubList tied to this multimap and key. Removal and clearing adjust the multimap's
 * totalSize here, since they bypass those wrappers. The key view and the entry iterator are built
 * over the same multimap and submap.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The multimap as a map from key to its value list. The lists handed out write through and keep
 * the multimap's total size right.
 */
public class MapView extends AbstractMap {
    public final ListMultimapImpl multimap;
    public final Map submap;

    public MapView(ListMultimapImpl multimap, Map submap) {
        this.multimap = multimap;
        this.submap = submap;
    }

    /**
     * values must be a List or the cast throws; the last constructor argument is always null here.
     */
    public final Object wrap(Object key, Collection values) {
        return new RandomAccessSubList(this.multimap, key, (List) values, null);
    }

    public final Map.Entry wrapEntry(Map.Entry entry) {
        return new AbstractMap.SimpleImmutableEntry(entry.getKey(), wrap(entry.getKey(), (Collection) entry.getValue()));
    }

    @Override
    public Object get(Object key) {
        Collection values = (Collection) this.submap.get(key);
        // A missing key gives null rather than an empty list, as Map.get does.
        return values == null ? null : wrap(key, values);
    }

    /** Takes the key out; the removed values come back in a fresh list. */
    @Override
    public Object remove(Object key) {
        Collection values = (Collection) this.submap.remove(key);
        if (values == null) {
            return null;
        }
        // The values are copied before the stored list is cleared, so a wrapper still holding that
        // list sees it empty. totalSize drops by the key's count: a key with 3 values takes a
        // total of 10 down to 7.
        Collection copy = this.multimap.newList();
        copy.addAll(values);
        this.multimap.totalSize -= values.size();
        values.clear();
        return copy;
    }

    @Override
    public Set keySet() {
        return new EntryView(this.multimap, this.submap);
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new MultimapIterator(MapView.this);
            }

            @Override
            public int size() {
                // Counts keys, not values.
                return MapView.this.submap.size();
            }
        };
    }

    @Override
    public void clear() {
        // Only a view over the whole backing map may clear everything at once. A submap instead
        // removes its entries one by one through its own entry iterator, so keys outside it stay.
        if (this.submap == this.multimap.backingMap) {
            this.multimap.clearAll();
        } else {
            Iterator it = entrySet().iterator();
            while (it.hasNext()) {
                it.next();
                it.remove();
            }
        }
    }
}
