package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import java.time.OffsetDateTime;
import java.util.Arrays;

/** Device facts and small numeric helpers shared by the player copies. */
public final class DeviceUtil {
    // The SDK level goes by several names at its call sites.
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int sdkInt = SDK_INT;
    public static final int a = SDK_INT;
    public static final int defaultFlags = 0;
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final long[] EMPTY_LONGS = new long[0];
    /** CRC-8 with polynomial 0x07, as FLAC frame headers use. */
    public static final int[] crc8Table = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int c = i;
            for (int j = 0; j < 8; j++) c = (c & 0x80) != 0 ? ((c << 1) ^ 7) & 255 : (c << 1) & 255;
            crc8Table[i] = c;
        }
    }

    private DeviceUtil() {}

    /** Short bundle key for a field index; the key names vary by caller. */
    public static String toKey(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    public static String valueOf(int field) {
        return toKey(field);
    }

    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    public static long usToMs(long timeUs) {
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    public static long toMs(long timeUs) {
        return usToMs(timeUs);
    }

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** Index of the last element below value (or equal, if inclusive), kept within the array. */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (index + 1 < array.length && array[index + 1] == value) index++;
            if (!inclusive) {
                while (index >= 0 && array[index] == value) index--;
            }
        }
        return Math.max(0, index);
    }

    /** AudioFormat channel mask for a channel count, or 0 (invalid) when there is none. */
    public static int toChannelMask(int channelCount) {
        switch (channelCount) {
            case 1: return 4;
            case 2: return 12;
            case 3: return 28;
            case 4: return 204;
            case 5: return 220;
            case 6: return 252;
            case 7: return 1276;
            case 8: return 6396;
            case 10: return SDK_INT >= 32 ? 737532 : 0;
            case 12: return SDK_INT >= 32 ? 743676 : 0;
            case 24: return SDK_INT >= 32 ? 67108860 : 0;
            default: return 0;
        }
    }

    public static String trackTypeName(int trackType) {
        switch (trackType) {
            case -2: return "none";
            case -1: return "unknown";
            case 0: return "default";
            case 1: return "audio";
            case 2: return "video";
            case 3: return "text";
            case 4: return "image";
            case 5: return "metadata";
            case 6: return "camera motion";
            default: return trackType >= 10000 ? "custom (" + trackType + ")" : "?";
        }
    }

    /** A handler on the given looper, or on this thread's looper (main if none). */
    public static Handler createHandler(Looper looper) {
        if (looper == null) looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        return new Handler(looper);
    }

    /** An xs:dateTime (ISO 8601) line as epoch milliseconds. */
    public static long parseValue(String value) {
        return OffsetDateTime.parse(value.trim()).toInstant().toEpochMilli();
    }
}
