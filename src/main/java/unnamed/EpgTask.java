/*
 * Background half of an EPG request: run() loads the item's short EPG through the activity's app
 * state and returns it for a result callback to handle.
 */
package unnamed;

import com.jalrivik.tv.MainActivity;

/** Loads a channel's short EPG in the background. */
public final class EpgTask implements ProgressListener {
    public final MainActivity activity;
    public final CatalogItem item;
    public final boolean interactive;

    public EpgTask(MainActivity activity, CatalogItem item, boolean interactive) {
        this.activity = activity;
        this.item = item;
        this.interactive = interactive;
    }

    @Override
    public final Object run() throws Exception {
        return activity.appState.loadShortEpg(item);
    }
}
