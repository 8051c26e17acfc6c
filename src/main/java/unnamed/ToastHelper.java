package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Toasts from any thread, and the panel's refusals as unchecked errors. */
public final class ToastHelper {
    // Set by the Application, so background jobs can toast without a screen.
    public static Context context;

    public static void show(String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_LONG).show());
    }

    /** IllegalArgumentException keeps message for ApiUtils.describeNetworkError. */
    public static void throwUnchecked(String message) {
        throw new IllegalArgumentException(message);
    }
}
