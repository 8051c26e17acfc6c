package unnamed;

import java.util.concurrent.Executor;

/**
 * Holds no state, so one instance can be shared.
 */
public final class DirectExecutor implements Executor {

    // Drops every task without running it.
    @Override
    public final void execute(Runnable runnable) {
    }

}
