package unnamed;

import android.util.Log;

/** Reports a problem that the caller recovers from. */
public final class ErrorUtil {
    private ErrorUtil() {}

    public static void report(String message) {
        Log.w("ErrorUtil", message);
    }
}
