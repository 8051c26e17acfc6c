/*
 * Compares Comparable values by compareTo, flipping the sign when reversed.
 */
package unnamed;

import java.util.Comparator;

/** Natural order of comparable values, or its reverse. */
public final class SortOrder implements Comparator<Comparable> {
    public final boolean reversed;

    public SortOrder(boolean reversed) {
        this.reversed = reversed;
    }

    @Override
    public final int compare(Comparable a, Comparable b) {
        int result = a.compareTo(b);
        return reversed ? -result : result;
    }

    /**
     * Gives the opposite ordering: a reversed order yields the natural one, and the natural one a
     * reversed one.
     */
    public final SortOrder toWrappedComparator() {
        return new SortOrder(!reversed);
    }
}
