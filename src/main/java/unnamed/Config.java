package unnamed;

import java.util.Collections;
import java.util.List;

/** Argument checks for indexes and ranges, shared by the list and map copies. */
public final class Config {

    /** index must be in [0, size). */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(badIndex(index, size, "index"));
        }
        return index;
    }

    public static int checkIndex(int index, int size) {
        return checkElementIndex(index, size);
    }

    /** index must be in [0, size]: a position may stand after the last element. */
    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badIndex(index, size, "index"));
        }
        return index;
    }

    /** 0 <= from <= to <= size. */
    public static void checkRange(int from, int to, int size) {
        if (from < 0 || to > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + from + ", toIndex: " + to + ", size: " + size);
        }
        if (from > to) {
            throw new IllegalArgumentException("fromIndex: " + from + " > toIndex: " + to);
        }
    }

    public static List singletonList(Object element) {
        return Collections.singletonList(element);
    }

    private static String badIndex(int index, int size, String desc) {
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return index < 0 ? desc + " (" + index + ") must not be negative" : desc + " (" + index + ") must be less than size (" + size + ")";
    }
}
