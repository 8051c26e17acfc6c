package unnamed;

import com.jalrivik.tv.MainActivity;

/**
 * Delivers a background result on the main thread, unless the screen or the navigation changed
 * meanwhile. Kind 1 delivers a failure as its message.
 */
public final class CallbackRunnable implements Runnable {
    public final MainActivity activity;
    public final int generation;
    public final int epoch;
    public final ResultCallback callback;
    public final Object value;
    public final int kind;

    public CallbackRunnable(MainActivity activity, int generation, int epoch, ResultCallback callback, Object value, int kind) {
        this.activity = activity;
        this.generation = generation;
        this.epoch = epoch;
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.screenGeneration != generation || activity.navigationEpoch != epoch || activity.isFinishing()) return;
        callback.accept(kind == 1 ? ApiUtils.describeNetworkError((Exception) value) : value);
    }
}
