/*
 * Executor whose mode 0 posts each runnable to HashUtils.mainHandler() to run later. Any other
 * mode runs the runnable at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final int mode;

    public HandlerExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0: {
                HashUtils.mainHandler().post(runnable);
                break;
            }
            default: {
                runnable.run();
            }
        }
    }
}
