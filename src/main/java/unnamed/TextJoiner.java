/*
 * Appends middle, then end, to builder itself and returns the whole text.
 */
package unnamed;

public final class TextJoiner {
    public static String join(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }
}
