package unnamed;

import java.util.concurrent.TimeUnit;

/** How long a sink or source may wait, over okio's Timeout; none by default. */
public final class OutputFormat {
    public final okio.Timeout timeout = new okio.Timeout();

    public OutputFormat timeout(long duration, TimeUnit unit) {
        timeout.timeout(duration, unit);
        return this;
    }
}
