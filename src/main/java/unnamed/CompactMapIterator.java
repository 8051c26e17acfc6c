package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks a CompactMap's arrays: kind 0 yields keys, 1 entries, any other kind values. */
public final class CompactMapIterator implements Iterator {
    public final CompactMap map;
    public final int kind;
    public int next;
    public int last = -1;

    public CompactMapIterator(CompactMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return this.next < this.map.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        int i = this.last = this.next++;
        switch (this.kind) {
            case 0:
                return this.map.keys[i];
            case 1:
                return new AbstractMap.SimpleEntry(this.map.keys[i], this.map.values[i]);
            default:
                return this.map.values[i];
        }
    }

    @Override
    public void remove() {
        if (this.last < 0) throw new IllegalStateException();
        this.map.removeAt(this.last);
        // The arrays closed up, so the element after the removed one is now at its index.
        this.next = this.last;
        this.last = -1;
    }
}
