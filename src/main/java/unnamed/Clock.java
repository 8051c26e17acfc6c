package unnamed;

import android.os.SystemClock;

/** The device clock; tests may hand in another. */
public class Clock {
    public static final Clock DEFAULT = new Clock();
    public static final Clock SYSTEM_CLOCK = DEFAULT;

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public long nanoTime() {
        return System.nanoTime();
    }
}
