package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ThreadedPipeline extends androidx.recyclerview.widget.RecyclerView.Adapter {

    /**
     * The {@link ItemListDiffer} handling this pipeline.
     */
    public final ItemListDiffer pipeline;

    public ThreadedPipeline(Config config) {
        ListChangeListener listener = new ListChangeListener(this);
        Object defaultExecutor = ItemListDiffer.defaultExecutor;
        Callback callback = new Callback(this, 3);
        // Shared two-thread pool, created once on first use.
        synchronized (AppNavigator.threadPoolLock) {
            // The null check is inside the lock, so two pipelines built at once cannot each create
            // a pool.
            if (AppNavigator.threadPool == null) {
                AppNavigator.threadPool = Executors.newFixedThreadPool(2);
            }
        }
        // Read after the lock is released; every pipeline built here shares this same pool.
        ExecutorService threadPool = AppNavigator.threadPool;
        FormatHolder holder = new FormatHolder(threadPool, config, 1);
        pipeline = new ItemListDiffer(callback, holder);
        // The listener is added only once the differ exists, because it observes this differ's
        // list changes.
        pipeline.listeners.add(listener);
    }

    /** Called on the main thread after the list changed; subclasses may react. */
    public void onCurrentListChanged(java.util.List previous, java.util.List current) {
    }

    @Override
    public final int getItemCount() {
        return pipeline.currentList.size();
    }
}
