/*
 * Presents the backing map's keys as a set for ListMultimapImpl. Reads go straight to the map, and
 * removal also keeps the multimap's totalSize in step.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** The keys of a multimap; removing a key drops all of its values. */
public class EntryView extends AbstractSet {
    public final ListMultimapImpl multimap;
    public final Map map;

    public EntryView(ListMultimapImpl multimap, Map map) {
        this.multimap = multimap;
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        // MultimapIterator walks the map's entries together with this view.
        return new MultimapIterator(this, this.map.entrySet().iterator());
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final boolean contains(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public final boolean remove(Object key) {
        Collection values = (Collection) this.map.remove(key);
        if (values == null) {
            return false;
        }
        int count = values.size();
        // The removed collection is cleared, and its count is taken from totalSize; for example, a
        // key with 3 values lowers totalSize by 3.
        values.clear();
        this.multimap.totalSize -= count;
        // A key mapped to an empty collection is still removed, but the call returns false.
        return count > 0;
    }
}
