package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

/** An unmodifiable set that keeps the order its elements were first given in. */
public final class ChannelMaskSet extends AbstractSet {
    private final LinkedHashSet elements;

    private ChannelMaskSet(Collection elements) {
        this.elements = new LinkedHashSet(elements);
    }

    public static ChannelMaskSet copyOf(Collection elements) {
        return elements instanceof ChannelMaskSet ? (ChannelMaskSet) elements : new ChannelMaskSet(elements);
    }

    @Override
    public Iterator iterator() {
        return java.util.Collections.unmodifiableSet(this.elements).iterator();
    }

    @Override
    public int size() {
        return this.elements.size();
    }

    /** A power-of-two hash table size that keeps setSize entries at most 70% full. */
    public static int chooseTableSize(int setSize) {
        setSize = Math.max(setSize, 2);
        int tableSize = Integer.highestOneBit(setSize - 1) << 1;
        while (tableSize * 0.7 < setSize) tableSize <<= 1;
        return tableSize;
    }
}
