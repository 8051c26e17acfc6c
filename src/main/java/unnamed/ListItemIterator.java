/*
 * A read-only list iterator over an ImmutableList that can walk forward and backward from a chosen
 * start index. The cursor sits between elements: next reads at the cursor and then advances it,
 * while previous steps back first and then reads. add and set always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ListItemIterator extends UnmodifiableIterator implements ListIterator {
    public int cursor;
    public final int size;
    public final ImmutableList list;

    public ListItemIterator(ImmutableList list, int start) {
        super();
        int size = list.size();
        // start may range from 0 to size inclusive; start equal to size gives an iterator already
        // at the end.
        Config.checkPositionIndex(start, size);
        // The size is captured once, so hasNext uses the length the list had at construction.
        this.size = size;
        this.cursor = start;
        this.list = list;
    }

    public final Object get(int index) {
        return this.list.get(index);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // From cursor 2, next returns index 2 and leaves the cursor at 3; a following previous
        // moves back to 2 and returns the same element.
        int i = this.cursor;
        this.cursor = i + 1;
        return get(i);
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.cursor;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.cursor - 1;
        this.cursor = i;
        return get(i);
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // At the start this returns -1, the usual list iterator value for "no previous element".
        return this.cursor - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
