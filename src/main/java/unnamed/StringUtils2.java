/*
 * Substring helpers, one of them optionally ignoring case.
 */
package unnamed;

public final class StringUtils2 {
    public static boolean contains(String text, String part) {
        return text.contains(part);
    }

    /** Index of part in text from start, or -1. */
    public static int indexOf(String text, String part, int start, boolean ignoreCase) {
        // Both strings are lower-cased first; for a few characters this changes length, so the
        // index can shift.
        return ignoreCase ? text.toLowerCase(java.util.Locale.ROOT).indexOf(part.toLowerCase(java.util.Locale.ROOT), start) : text.indexOf(part, start);
    }
}
