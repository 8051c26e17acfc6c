/*
 * An Executor that hands every task to one Handler, so each task runs on that handler's looper
 * thread, in the order posted.
 */
package unnamed;

import android.os.Handler;
import java.util.concurrent.Executor;

/** Runs each task on the handler's thread. */
public final class PostingExecutor implements Executor {
    public final Handler handler;
    public final int kind;

    public PostingExecutor(Handler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        // post returns false when the handler's looper is quitting, so the task would never run;
        // the Executor contract asks for a RejectedExecutionException then.
        if (!this.handler.post(task)) throw new java.util.concurrent.RejectedExecutionException(this.handler + " is shutting down");
    }
}
