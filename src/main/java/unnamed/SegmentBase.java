package unnamed;

import java.util.NoSuchElementException;

/** Walks media chunks by index from fromIndex to toIndex; starts before the first. */
public abstract class SegmentBase {
    public final long fromIndex;
    public final long toIndex;
    public long index;

    public SegmentBase(long fromIndex, long toIndex) {
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.index = fromIndex - 1;
    }

    public boolean isEnded() {
        return this.index > this.toIndex;
    }

    public boolean next() {
        this.index++;
        return !isEnded();
    }

    public void reset() {
        this.index = this.fromIndex - 1;
    }

    /** Throws unless next() has moved onto a chunk. */
    protected final void checkIndex() {
        if (this.index < this.fromIndex || this.index > this.toIndex) throw new NoSuchElementException();
    }

    public abstract long getStartTimeUs();

    public abstract long getEndTimeUs();
}
