package unnamed;

import java.util.Iterator;
import java.util.Map;

/** The values of an entry iterator; remove takes the whole entry out. */
public final class EntryValuesIterator implements Iterator {
    public final Iterator entries;

    public EntryValuesIterator(Iterator entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return this.entries.hasNext();
    }

    @Override
    public Object next() {
        return ((Map.Entry) this.entries.next()).getValue();
    }

    @Override
    public void remove() {
        this.entries.remove();
    }
}
