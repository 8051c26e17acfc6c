/*
 * Immutable pair of an int index and a long value; the constructor takes the index first.
 */
package unnamed;

public final class LongIntPair {
    public final long value;
    public final int index;

    public LongIntPair(int index, long value) {
        this.value = value;
        this.index = index;
    }
}
