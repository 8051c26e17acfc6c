package unnamed;

import java.util.NoSuchElementException;

/** Merged cursor, by kind. 28: the empty cursor, which has no element to move to or read. */
public final class IndexedAction implements LongCursor {
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public long getPosition() {
        throw new NoSuchElementException();
    }

    @Override
    public boolean next() {
        return false;
    }

    @Override
    public long getLength() {
        throw new NoSuchElementException();
    }
}
