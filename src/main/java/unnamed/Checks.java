/*
 * Precondition helpers that throw unchecked exceptions, either without a message or with the given
 * one. Two helpers only log a warning, under fixed tags, instead of throwing, and boldTypeface is
 * a mutable static that nothing here assigns.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.Log;

/** Precondition checks and the shared bold typeface. */
public final class Checks {
    public static Typeface boldTypeface;

    public static void checkArgument(boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the value, so the check can sit inside an assignment or argument.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void checkState(boolean ok) {
        if (!ok) {
            throw new IllegalStateException();
        }
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgumentMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Logs under the tag "DataUrl" and does not throw, so the caller goes on.
     */
    public static void logInvalid(String message) {
        Log.w("DataUrl", message);
    }

    /**
     * Logs under the tag "Hex" and does not throw.
     */
    public static void logUnexpected(String message) {
        Log.w("Hex", message);
    }
}
