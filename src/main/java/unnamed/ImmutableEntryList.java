/*
 * Presents the alternating key/value array of an ImmutableEntrySet as a read-only list of map
 * entries, building a new immutable entry on each get; it reports itself as a partial view of that
 * set.
 */
package unnamed;

import java.util.AbstractMap;

public final class ImmutableEntryList extends ImmutableList {
    public final ImmutableEntrySet source;

    public ImmutableEntryList(ImmutableEntrySet entries) {
        super();
        this.source = entries;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Object get(int i) {
        ImmutableEntrySet entries = this.source;
        Config.checkIndex(i, entries.size);
        Object[] objArr = entries.entries;
        // Keys and values are stored alternately in one array.
        int i2 = i * 2;
        // For index 2 the pair is in slots 4 and 5; a null in either slot throws
        // NullPointerException.
        objArr[i2].getClass();
        objArr[i2 + 1].getClass();
        return new AbstractMap.SimpleImmutableEntry(objArr[i2], objArr[i2 + 1]);
    }

    @Override
    public final int size() {
        ImmutableEntrySet entries = this.source;
        return entries.size;
    }
}
