/*
 * A read-only Set view of a map's entries. Iteration goes through an entry list built over this
 * set, and membership checks go through the map itself.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/** The entries of a RegularImmutableMap, read from its alternating key and value array. */
public final class ImmutableEntrySet extends AbstractSet {
    public final RegularImmutableMap map;
    public final transient Object[] entries;
    public final transient int size;

    public ImmutableEntrySet(RegularImmutableMap map, Object[] entries, int size) {
        this.map = map;
        this.entries = entries;
        this.size = size;
    }

    @Override
    public Iterator iterator() {
        return new ImmutableEntryList(this).iterator();
    }

    @Override
    public boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) return false;
        Map.Entry e = (Map.Entry) o;
        // Any Map.Entry counts, whichever set made it. A key the map doesn't hold gives null, so
        // the entry is reported absent.
        Object value = this.map.get(e.getKey());
        return value != null && value.equals(e.getValue());
    }

    @Override
    public int size() {
        return this.size;
    }
}
