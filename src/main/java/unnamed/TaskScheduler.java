package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

/** Runs named background tasks (connection cleanup, pings) one after another on a thread pool. */
public final class TaskScheduler {
    public static final Logger logger = Logger.getLogger(TaskScheduler.class.getName());
    public final Backend backend = new Backend();
    private final ArrayDeque<NamedTask> ready = new ArrayDeque<>();

    public final synchronized void add(NamedTask task) {
        ready.add(task);
    }

    /** The next task to run, or null when none is waiting. Callers hold the monitor. */
    public final NamedTask awaitNext() {
        return ready.poll();
    }

    /** Runs task once; a non-negative answer asks to run it again after that many nanoseconds. */
    public static void runTask(TaskScheduler scheduler, NamedTask task) {
        long delayNanos = task.runOnce();
        if (delayNanos >= 0 && task.listener != null) {
            task.listener.schedule(task, delayNanos);
        }
    }

    public static final class Backend {
        public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>());
    }
}
