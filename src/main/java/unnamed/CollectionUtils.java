package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Array-backed builder of immutable collections, and the sizing rule shared with the map builder.
 */
public abstract class CollectionUtils {
    public Object[] contents;
    public int size;
    /** Set once a collection was built over contents; the next append copies the array first. */
    public boolean built;

    public CollectionUtils(int capacity) {
        if (capacity < 0) throw new IllegalArgumentException("initialCapacity cannot be negative but was: " + capacity);
        this.contents = new Object[capacity];
    }

    public abstract CollectionUtils add(Object obj);

    public final void append(Object obj) {
        obj.getClass();
        int needed = this.size + 1;
        if (this.contents.length < needed) {
            this.contents = Arrays.copyOf(this.contents, expandedCapacity(this.contents.length, needed));
            this.built = false;
        } else if (this.built) {
            // A built list still reads the old array, so it must not see this element.
            this.contents = this.contents.clone();
            this.built = false;
        }
        this.contents[this.size++] = obj;
    }

    /** Grows by half plus one, or to the next power of two when that is not enough. */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }

    /** An unmodifiable list of the array's elements (null array: empty list). */
    public static List listOf(Object[] elements) {
        return elements == null ? Collections.emptyList() : Collections.unmodifiableList(Arrays.asList(elements.clone()));
    }
}
