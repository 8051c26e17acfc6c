package unnamed;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Calls timedOut() on a watchdog thread when the time between enter() and exit() runs out. */
public abstract class AsyncTimeout {
    public long timeoutNanos;
    ScheduledFuture<?> watchdog;
    volatile boolean timedOut;

    public abstract void timedOut();

    public final synchronized void enter() {
        timedOut = false;
        if (timeoutNanos > 0) {
            watchdog = PoolListener.SCHEDULER.schedule(() -> {
                timedOut = true;
                timedOut();
            }, timeoutNanos, TimeUnit.NANOSECONDS);
        }
    }

    /** True when the time ran out first. */
    public final synchronized boolean exit() {
        if (watchdog != null) watchdog.cancel(false);
        watchdog = null;
        return timedOut;
    }
}
