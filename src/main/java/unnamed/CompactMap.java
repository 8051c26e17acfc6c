/*
 * Stores a map's entries in two parallel arrays, keys and values, with entry i split across
 * keys[i] and values[i] in insertion order. Each lookup, put and remove begins with indexOf's
 * linear scan over the first size slots. Removal closes the gap so the order holds. Entry
 * iteration and the values view go through CompactMapIterator and MultiSourceCollection, which
 * read the public arrays and size directly, so those fields must stay consistent after every
 * change.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Small map kept in two parallel arrays in insertion order, for maps of a few entries where a
 * hash table costs more than a scan.
 */
public final class CompactMap extends AbstractMap implements Serializable {
    public Object[] keys = new Object[4];
    public Object[] values = new Object[4];
    public int size;

    /** The map storage when it is not the arrays; these maps always keep the arrays. */
    public Map delegateMap() {
        return null;
    }

    /**
     * Compares with Objects.equals, so a null key can be stored and found. Returns -1 when absent,
     * which get turns into null, the same as a stored null value.
     */
    public int indexOf(Object key) {
        for (int i = 0; i < this.size; i++) {
            if (java.util.Objects.equals(this.keys[i], key)) return i;
        }
        return -1;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    @Override
    public Object get(Object key) {
        int i = indexOf(key);
        return i < 0 ? null : this.values[i];
    }

    @Override
    public Object put(Object key, Object value) {
        int i = indexOf(key);
        if (i >= 0) {
            Object old = this.values[i];
            this.values[i] = value;
            return old;
        }
        // When full, both arrays grow to the same capacity from CollectionUtils.expandedCapacity,
        // keeping their indexes paired.
        if (this.size == this.keys.length) {
            int capacity = CollectionUtils.expandedCapacity(this.size, this.size + 1);
            this.keys = Arrays.copyOf(this.keys, capacity);
            this.values = Arrays.copyOf(this.values, capacity);
        }
        this.keys[this.size] = key;
        this.values[this.size++] = value;
        return null;
    }

    /**
     * Shifts the later entries down one place. For example, size 4 and i 1 give tail 2, so entries
     * 2 and 3 move to 1 and 2 and size becomes 3.
     */
    public void removeAt(int i) {
        int tail = this.size - i - 1;
        System.arraycopy(this.keys, i + 1, this.keys, i, tail);
        System.arraycopy(this.values, i + 1, this.values, i, tail);
        this.size--;
        // Clears the slot freed at the end so the arrays hold no reference to the moved entry.
        this.keys[this.size] = null;
        this.values[this.size] = null;
    }

    @Override
    public Object remove(Object key) {
        int i = indexOf(key);
        if (i < 0) return null;
        Object old = this.values[i];
        removeAt(i);
        return old;
    }

    @Override
    public void clear() {
        // Only the first size slots can hold entries, so only those are nulled; the capacity is
        // kept.
        Arrays.fill(this.keys, 0, this.size, null);
        Arrays.fill(this.values, 0, this.size, null);
        this.size = 0;
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                // Kind 1 makes the iterator yield a new SimpleEntry per step, built from the two
                // arrays.
                return new CompactMapIterator(CompactMap.this, 1);
            }

            @Override
            public int size() {
                return CompactMap.this.size;
            }
        };
    }

    @Override
    public Collection values() {
        return new MultiSourceCollection(this, 1);
    }
}
