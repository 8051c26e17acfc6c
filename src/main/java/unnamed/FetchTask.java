package unnamed;

import com.jalrivik.tv.MainActivity;

/**
 * The body of fetchAsync: runs the task on the pool and hands its result, or its error message,
 * to the main thread while the screen that asked is still shown.
 */
public final class FetchTask implements Runnable {
    public final MainActivity activity;
    public final ProgressListener task;
    public final int generation;
    public final ResultConsumer2 onResult;
    public final ResultConsumer2 onError;

    public FetchTask(MainActivity activity, ProgressListener task, int generation, ResultConsumer2 onResult, ResultConsumer2 onError) {
        this.activity = activity;
        this.task = task;
        this.generation = generation;
        this.onResult = onResult;
        this.onError = onError;
    }

    @Override
    public final void run() {
        try {
            Object value = task.run();
            activity.mainHandler.post(new UiTaskRunnable(activity, generation, onResult, value, 4));
        } catch (Exception e) {
            // A cancelled fetch reports nothing.
            if (Thread.currentThread().isInterrupted()) return;
            activity.mainHandler.post(new UiTaskRunnable(activity, generation, onError, ApiUtils.describeNetworkError(e)));
        }
    }
}
