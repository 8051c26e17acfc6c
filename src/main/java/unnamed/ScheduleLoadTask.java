package unnamed;

import org.json.JSONArray;

/**
 * Loads one channel's schedule for the EPG card. Kind 0 runs on the main thread after the
 * selection settled and submits kind 1, which fetches on the pool and posts the result to the
 * main thread. Each step drops out once the screen's scheduleGeneration moved on.
 */
public final class ScheduleLoadTask implements Runnable {
    public final LiveTvScreen live;
    public final CatalogItem channel;
    public final int generation;
    public final int kind;

    public ScheduleLoadTask(LiveTvScreen live, CatalogItem channel, int generation, int kind) {
        this.live = live;
        this.channel = channel;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (generation != live.scheduleGeneration) return;
        if (kind == 0) {
            live.pendingFuture = live.appState.fetchPool.submit(new ScheduleLoadTask(live, channel, generation, 1));
        } else if (kind == 1) {
            JSONArray programs;
            try {
                programs = live.appState.loadShortEpg(channel);
            } catch (Exception e) {
                if (Thread.currentThread().isInterrupted()) return;
                // A failed fetch draws "Programação indisponível" instead of loading forever.
                programs = new JSONArray();
            }
            // UiTaskRunnable type 2 is the main-thread step: it caches, draws the card and
            // rebinds the channel's row.
            live.activity.mainHandler.post(new UiTaskRunnable(live, generation, channel, programs, 2));
        }
    }
}
