/*
 * Turns raw comparison results into the shared LESS, EQUAL or GREATER constants of CompareUtil.
 * Each compare method runs a standard JDK comparison and passes the int it gets to fromSign, and
 * priority reports 0.
 */
package unnamed;

import java.util.Comparator;

public final class ComparisonResults extends CompareUtil {

    /**
     * Only the sign matters: -7 gives LESS, 0 gives EQUAL and 42 gives GREATER.
     */
    public static CompareUtil fromSign(int result) {
        if (result < 0) {
            return CompareUtil.LESS;
        }
        if (result > 0) {
            return CompareUtil.GREATER;
        }
        return CompareUtil.EQUAL;
    }

    @Override
    public final CompareUtil compareInts(int left, int right) {
        return fromSign(Integer.compare(left, right));
    }

    @Override
    public final CompareUtil compareWith(Object left, Object right, Comparator comparator) {
        return fromSign(comparator.compare(left, right));
    }

    @Override
    public final CompareUtil compareBooleans(boolean left, boolean right) {
        return fromSign(Boolean.compare(left, right));
    }

    @Override
    public final CompareUtil compareBooleansDescending(boolean left, boolean right) {
        // The arguments are swapped, so true sorts before false: (true, false) yields LESS.
        return fromSign(Boolean.compare(right, left));
    }

    @Override
    public final int priority() {
        return 0;
    }
}
