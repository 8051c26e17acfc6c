/*
 * Static helpers that start string builders, join a prefix with a number, box int arrays into
 * lists, log warnings and pass reader bytes to a track output. Each call stands alone and keeps no
 * state.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Small string builders and helpers shared by screens and media code. */
public final class Builders {
    /**
     * Returns a builder that already holds first and then separator. For example, ("a", "/") gives
     * "a/", ready for buildUrl to append more.
     */
    public static StringBuilder buildKey(String first, String separator) {
        return new StringBuilder(first).append(separator);
    }

    public static StringBuilder joinWith(String first, String separator) {
        return buildKey(first, separator);
    }

    public static String buildUrl(StringBuilder builder, String base, String path) {
        return builder.append(base).append(path).toString();
    }

    public static String numbered(int number, String prefix) {
        return prefix + number;
    }

    public static String withIndex(int index, String prefix) {
        return prefix + index;
    }

    public static List<Integer> of(int... values) {
        ArrayList<Integer> list = new ArrayList<>(values.length);
        for (int value : values) {
            list.add(value);
        }
        return list;
    }

    /**
     * The value follows the message, so warn(5, "count ", "Tag") logs "count 5" under Tag.
     */
    public static void warn(int value, String message, String tag) {
        Log.w(tag, message + value);
    }

    /** Hands length bytes of reader to output as sample data. */
    public static void appendBytes(TrackOutput output, BitReader reader, int length) {
        output.appendSampleData(reader, length, 0);
    }
}
