package unnamed;

import com.jalrivik.tv.MainActivity;

/** Plays an item once the PIN guard lets it: kind 0 from its saved position, kind 1 from the start inside the player. */
public final class SelectRunnable implements Runnable {
    public final MainActivity activity;
    public final CatalogItem item;
    public final int kind;

    public SelectRunnable(MainActivity activity, CatalogItem item, int kind) {
        this.activity = activity;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            activity.play(item, 0L, true);
            return;
        }
        IptvRepository state = activity.appState;
        activity.play(item, state.cacheDatabase.getHistoryPosition(item, state.cacheKey), false);
    }
}
