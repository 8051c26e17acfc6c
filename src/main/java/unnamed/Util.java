/*
 * Small helpers: null-tolerant equality and the formatting for the task scheduler's fine-level log
 * lines.
 */
package unnamed;

import java.util.Locale;
import java.util.Objects;

/** Equality and the task runner's log lines. */
public final class Util {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** A duration in nanoseconds as a right-aligned "  12 ms", "  3 µs" or " 2 s". */
    public static String formatDuration(long nanos) {
        // Values are rounded to the nearest unit, with halves going away from zero. 999,500 ns
        // already counts as 1 ms, and 1,500,000 ns gives (1,500,000 + 500,000) / 1,000,000 = 2 ms.
        // The seconds suffix carries a trailing space, so every suffix is three characters wide.
        String text = nanos <= -999500000L || nanos >= 999500000L ? (nanos + (nanos < 0L ? -500000000L : 500000000L)) / 1000000000L + " s "
                : nanos <= -999500L || nanos >= 999500L ? (nanos + (nanos < 0L ? -500000L : 500000L)) / 1000000L + " ms"
                : nanos <= 0L ? (nanos - 500L) / 1000L + " µs" : (nanos + 500L) / 1000L + " µs";
        return String.format(Locale.ROOT, "%6s", text);
    }

    public static void logTask(NamedTask task, PoolListener queue, String message) {
        TaskScheduler.logger.fine(queue + " " + String.format(Locale.ROOT, "%-22s", message) + ": " + task.name);
    }
}
