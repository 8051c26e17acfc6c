/*
 * Presents a fixed-length, random-access window onto a BaseList, where get shifts each index by
 * offset into source. Size is computed once at construction from the range that Config.checkRange
 * accepted.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class FixedSubList extends BaseList implements RandomAccess {
    public final int offset;
    public final BaseList source;
    public final int size;

    public FixedSubList(BaseList source, int fromIndex, int toIndex) {
        this.source = source;
        this.offset = fromIndex;
        Config.checkRange(fromIndex, toIndex, source.getSize());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        int size = this.size;
        if (index >= 0 && index < size) {
            return this.source.get(index + this.offset);
        }
        CallbackDispatcher.throwIndexOutOfBounds(index, size, ", size: ", "index: ");
        return null;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        Config.checkRange(fromIndex, toIndex, this.size);
        int offset = this.offset;
        // Offsets are added onto the same source instead of wrapping this view: a window over 2..7
        // asked for 1..3 yields source range 3..5.
        return new FixedSubList(this.source, fromIndex + offset, offset + toIndex);
    }
}
