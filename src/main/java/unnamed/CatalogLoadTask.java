/*
 * A Runnable with two jobs, chosen by which constructor built it. The HashSet constructor (mode 0)
 * forwards its data to ContentCatalog.loadItems. The ArrayList constructor (mode 1) applies a
 * finished result to the catalog screen. In mode 1 the result is dropped if the screen is inactive
 * or has moved on to a newer request, so only the latest request touches the views. Otherwise it
 * sets the query, content description, count and empty label, resets the scroll if a load was
 * flagged, and posts a CatalogReadyTask for the items.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;

public final class CatalogLoadTask implements Runnable {
    public final AbstractCollection items;
    public final String catalog;
    public final ContentCatalog owner;
    /**
     * The request number taken at creation. In mode 1 it must still equal owner.requestId when run
     * executes.
     */
    public final int requestId;
    public final int mode;
    public final String text;
    public final long timestamp;

    public CatalogLoadTask(ContentCatalog catalogScreen, int requestId, String catalog, ArrayList items, String text, long timestamp) {
        // The two constructors take their arguments in different orders. Only mode decides what
        // run does.
        this.mode = 1;
        this.owner = catalogScreen;
        this.requestId = requestId;
        this.catalog = catalog;
        this.items = items;
        this.text = text;
        this.timestamp = timestamp;
    }

    public CatalogLoadTask(ContentCatalog catalogScreen, HashSet items, String catalog, String text, int requestId, long timestamp) {
        this.mode = 0;
        this.owner = catalogScreen;
        this.items = items;
        this.catalog = catalog;
        this.text = text;
        this.requestId = requestId;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        int mode;
        boolean seriesKind;
        mode = this.mode;
        AbstractCollection abstractCollection = this.items;
        switch (mode) {
            case 0:
                ContentCatalog.loadItems(this.owner, (HashSet) abstractCollection, this.catalog, this.text, requestId, this.timestamp);
                return;
            default:
                ContentCatalog catalogScreen = this.owner;
                // Stale-result guard. If this task carries request 4 and the screen has since
                // issued request 5, it returns without touching any view.
                if (!catalogScreen.active || catalogScreen.requestId != this.requestId) {
                    return;
                }
                ArrayList arrayList = (ArrayList) this.items;
                catalogScreen.query = this.catalog;
                catalogScreen.contentList.setContentDescription("catalog:".concat(this.catalog));
                catalogScreen.countView.setText(catalogScreen.countLabel(arrayList.size()));
                if (catalogScreen.loading) {
                    // Reset the list to its first item.
                    catalogScreen.contentList.stopScroll();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) catalogScreen.contentList.getLayoutManager();
                    // The pending saved state is cleared as well, so it cannot move the list back
                    // after the reset; the call also requests the layout.
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    catalogScreen.loading = false;
                }
                // Whether appState has finished loading the current kind picks the empty-list
                // text: the passed text once loaded, a loading message before that.
                seriesKind = catalogScreen.appState.loaded.containsKey(catalogScreen.kind);
                catalogScreen.emptyView.setText(seriesKind ? this.text : "Carregando conteúdos…");
                // 0 is View.VISIBLE and 8 is View.GONE, so the empty label shows only for an empty
                // list.
                catalogScreen.emptyView.setVisibility(arrayList.isEmpty() ? 0 : 8);
                // Posting defers the rest of the work to the list's queue, so it runs after the
                // view changes above.
                catalogScreen.contentList.post(new CatalogReadyTask(
                        catalogScreen, arrayList,
                        this.catalog, this.timestamp));
                return;
        }
    }
}
