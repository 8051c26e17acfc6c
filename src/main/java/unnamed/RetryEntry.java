package unnamed;

import android.os.SystemClock;

/** A variant's retry state: not to be tried before retryAt (elapsed realtime, ms). */
public final class RetryEntry {
    public long retryAt;

    public static void applyDelay(RetryEntry entry, long delayMs) {
        entry.retryAt = SystemClock.elapsedRealtime() + delayMs;
    }
}
