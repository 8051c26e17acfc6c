package unnamed;

import android.util.Log;

import java.util.Map;

/** Logging for the media code, and map equality for the immutable maps. */
public final class DeviceIds {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static boolean mapEquals(Map<?, ?> map, Object other) {
        return map == other || (other instanceof Map && map.entrySet().equals(((Map<?, ?>) other).entrySet()));
    }
}
