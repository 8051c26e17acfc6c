/*
 * Iterates every value of a ListMultimapImpl by walking its backing map's entries and, within each
 * entry, that entry's value collection. next moves on to the next key's collection only when the
 * current one is spent. remove acts on the value next returned last.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** Walks every value of every key; remove keeps the total size and drops emptied keys. */
public final class MultimapValuesIterator implements Iterator {
    public final ListMultimapImpl multimap;
    public final Iterator keyIterator;
    public Collection collection;
    public Iterator valueIterator;

    public MultimapValuesIterator(ListMultimapImpl multimap) {
        this.multimap = multimap;
        this.keyIterator = multimap.backingMap.entrySet().iterator();
        this.valueIterator = java.util.Collections.emptyIterator();
    }

    @Override
    public boolean hasNext() {
        return this.keyIterator.hasNext() || this.valueIterator.hasNext();
    }

    @Override
    public Object next() {
        // Because the value iterator starts empty, the first call fetches the first key's
        // collection.
        if (!this.valueIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) this.keyIterator.next();
            this.collection = (Collection) entry.getValue();
            this.valueIterator = this.collection.iterator();
        }
        return this.valueIterator.next();
    }

    @Override
    public void remove() {
        this.valueIterator.remove();
        // Once a key's last value goes, the key is dropped through keyIterator. totalSize falls by
        // one for each value removed.
        if (this.collection.isEmpty()) {
            this.keyIterator.remove();
        }
        this.multimap.totalSize--;
    }
}
