/*
 * Yields at most count items from the sequence's source, stopping early if the source runs out
 * first; a count of 0 gives nothing.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The first count items of a LimitedSequence's source. */
public final class LimitedIterator implements Iterator {
    public int left;
    public final Iterator source;

    public LimitedIterator(LimitedSequence sequence) {
        this.left = sequence.count;
        this.source = sequence.source.iterator();
    }

    @Override
    public boolean hasNext() {
        // Both checks are needed: with count 3 and a two-item source, iteration stops after two.
        return this.left > 0 && this.source.hasNext();
    }

    @Override
    public Object next() {
        // Past the limit it throws without touching the source, so no extra item is consumed.
        if (this.left == 0) throw new NoSuchElementException();
        this.left--;
        return this.source.next();
    }
}
