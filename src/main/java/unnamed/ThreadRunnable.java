package unnamed;

import android.util.Log;

/**
 * The body of an image loading thread (kind 1): runs the task, and a throwable it lets out is
 * logged instead of killing the process.
 */
public final class ThreadRunnable implements Runnable {
    public final GlideThreadFactory factory;
    public final Runnable task;
    public final int kind;

    public ThreadRunnable(GlideThreadFactory factory, Runnable task, int kind) {
        this.factory = factory;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            this.task.run();
        } catch (Throwable t) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", t);
        }
    }
}
