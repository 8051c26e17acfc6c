package unnamed;

import java.util.Comparator;

/**
 * A comparison chain. START (also EQUAL) is undecided and compares; once a comparison differs the
 * chain becomes LESS or GREATER, which keep their result whatever is compared after.
 */
public class CompareUtil {
    public static final CompareUtil START = new ComparisonResults();
    public static final CompareUtil EQUAL = START;
    public static final CompareUtil LESS = new CompareUtil(-1);
    public static final CompareUtil GREATER = new CompareUtil(1);
    public final int result;

    public CompareUtil() {
        this(0);
    }

    public CompareUtil(int result) {
        this.result = result;
    }

    public CompareUtil compareInts(int left, int right) {
        return this;
    }

    public CompareUtil compareWith(Object left, Object right, Comparator comparator) {
        return this;
    }

    public CompareUtil compareBooleans(boolean left, boolean right) {
        return this;
    }

    public CompareUtil compareBooleansDescending(boolean left, boolean right) {
        return this;
    }

    /** The chain's result: negative, zero or positive. */
    public int priority() {
        return this.result;
    }
}
