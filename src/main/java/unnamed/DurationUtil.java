package unnamed;

import java.util.concurrent.TimeUnit;

public final class DurationUtil {
    /** A timeout in milliseconds, as the client builder stores it; at most Integer.MAX_VALUE. */
    public static int toMillis(long duration, TimeUnit unit) {
        long millis = unit.toMillis(duration);
        if (duration < 0 || (millis == 0 && duration > 0)) {
            throw new IllegalArgumentException("timeout out of range");
        }
        return (int) Math.min(millis, Integer.MAX_VALUE);
    }
}
