/*
 * Abstract Comparator base whose toWrappedComparator returns a WrappedComparator around this
 * instance; the int constructor ignores its argument.
 */
package unnamed;

import java.util.Comparator;

public abstract class SortableComparator implements Comparator {
    public SortableComparator() {}

    public SortableComparator toWrappedComparator() {
        return new WrappedComparator(this);
    }

    public SortableComparator(int ignored) {}
}
