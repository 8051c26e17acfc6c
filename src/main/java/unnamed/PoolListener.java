package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** A queue of NamedTasks on a shared daemon scheduler; a task runs again after the delay it returns. */
public final class PoolListener {
    static final ScheduledExecutorService SCHEDULER = Executors.newScheduledThreadPool(1, r -> {
        Thread thread = new Thread(r, "task-queue");
        thread.setDaemon(true);
        return thread;
    });
    public final Map<NamedTask, Future<?>> scheduled = new ConcurrentHashMap<>();

    public void schedule(NamedTask task, long delayNanos) {
        task.listener = this;
        synchronized (this) {
            Future<?> previous = scheduled.put(task, SCHEDULER.schedule(() -> {
                long next = task.runOnce();
                synchronized (this) {
                    if (scheduled.remove(task) != null && next != -1L) schedule(task, next);
                }
            }, delayNanos, TimeUnit.NANOSECONDS));
            if (previous != null) previous.cancel(false);
        }
    }

    /** Drops the tasks that may be canceled; the others still run. */
    public void stop() {
        synchronized (this) {
            for (Map.Entry<NamedTask, Future<?>> entry : scheduled.entrySet()) {
                if (entry.getKey().cancelable && entry.getValue().cancel(false)) scheduled.remove(entry.getKey());
            }
        }
    }
}
