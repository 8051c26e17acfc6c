/*
 * Creates threads named "glide-<name>-thread-<n>", where n counts from 0 for each factory. Each
 * runnable is wrapped in a ThreadRunnable that holds this factory before it is handed to a
 * NamedThread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GlideThreadFactory
implements ThreadFactory {
    /**
     * Atomic, so concurrent newThread calls never get the same number.
     */
    public final AtomicInteger nextId;
    public final ResultCallback handler;
    public final String name;
    public final CompatFactory policy;
    public final boolean daemon;

    public GlideThreadFactory(ResultCallback resultCallback, String string, boolean bl) {
        CompatFactory compatFactory = CompatFactory.DEFAULT;
        this.nextId = new AtomicInteger();
        this.handler = resultCallback;
        this.name = string;
        this.policy = compatFactory;
        this.daemon = bl;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        ThreadRunnable threadRunnable = new ThreadRunnable(this, runnable, 1);
        Thread thread = new NamedThread(threadRunnable);
        thread.setName("glide-" + this.name + "-thread-" + this.nextId.getAndIncrement());
        return thread;
    }
}
