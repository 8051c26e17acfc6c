/*
 * Hands a finished load's items to the screen's adapter and logs the count and the time taken,
 * measured from startedAt on the elapsed-realtime clock.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

/** Puts a finished catalogue load into the list, unless a newer load replaced it meanwhile. */
public final class CatalogReadyTask implements Runnable {
    public final ContentCatalog screen;
    public final java.util.ArrayList items;
    public final String query;
    public final long startedAt;

    public CatalogReadyTask(ContentCatalog screen, java.util.ArrayList items, String query, long startedAt) {
        this.screen = screen;
        this.items = items;
        this.query = query;
        this.startedAt = startedAt;
    }

    @Override
    public final void run() {
        // A changed query means a newer load owns the list, and an inactive screen or a missing
        // adapter has nowhere to show the items.
        if (!screen.active || !query.equals(screen.query) || screen.adapter == null) {
            return;
        }
        screen.adapter.items = items;
        screen.adapter.notifyDataSetChanged();
        Log.i("MaxPlayCatalog", items.size() + " itens em " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
    }
}
