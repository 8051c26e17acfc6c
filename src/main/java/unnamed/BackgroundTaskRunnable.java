/*
 * Runs a task and hands its outcome back through the activity's main handler as a
 * CallbackRunnable. On success that runnable carries the result, the success callback and mode 0.
 * On an exception it carries the exception, the error callback and mode 1. Both what codes travel
 * with either outcome.
 */
package unnamed;

import android.os.Handler;

import com.jalrivik.tv.MainActivity;

public final class BackgroundTaskRunnable implements Runnable {
    public final MainActivity activity;
    public final ProgressListener task;
    public final int successWhat;
    public final int errorWhat;
    public final ResultCallback successCallback;
    public final ResultCallback errorCallback;

    public BackgroundTaskRunnable(MainActivity mainActivity, ProgressListener task, int successWhat, int errorWhat, ResultCallback successCallback, ResultCallback errorCallback) {
        this.activity = mainActivity;
        this.task = task;
        this.successWhat = successWhat;
        this.errorWhat = errorWhat;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProgressListener task = this.task;
        int successWhat = this.successWhat;
        int errorWhat = this.errorWhat;
        ResultCallback successCallback = this.successCallback;
        MainActivity mainActivity = this.activity;
        Handler handler = mainActivity.mainHandler;
        try {
            // task.run() is evaluated before post is called, so a throwing task never posts the
            // success runnable.
            handler.post(new CallbackRunnable(mainActivity, successWhat, errorWhat, successCallback, task.run(), 0));
        } catch (Exception e) {
            // When the thread has been interrupted, the failure is dropped and no callback is
            // posted.
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            handler.post(new CallbackRunnable(mainActivity, successWhat, errorWhat, this.errorCallback, e, 1));
        }
    }
}
