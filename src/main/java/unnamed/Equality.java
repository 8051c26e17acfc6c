/*
 * Null-safe equality: two nulls are equal; otherwise the first argument's equals decides.
 */
package unnamed;

public final class Equality {
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
