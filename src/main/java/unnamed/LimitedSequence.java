/*
 * Pairs a SequenceSource with a non-negative count and, on each iterator() call, hands itself to a
 * new LimitedIterator.
 */
package unnamed;

import java.util.Iterator;

public final class LimitedSequence implements SequenceSource {
    public final SequenceSource source;
    public final int count;

    public LimitedSequence(SequenceSource source, int count) {
        this.source = source;
        this.count = count;
        // The fields are assigned before this check, but a negative count still makes construction
        // fail.
        if (count < 0) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + count + ".").toString());
        }
    }

    @Override
    public final Iterator iterator() {
        return new LimitedIterator(this);
    }
}
