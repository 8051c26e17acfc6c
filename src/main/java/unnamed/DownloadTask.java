/*
 * One Runnable whose kind field picks the action for an episode item: 0 plays it from its saved
 * history position, 3 plays it from the start, 1 drops its id from pendingPrefetch, 2 refreshes
 * its list row, and any other value caches its duration. After caching, the task posts kind 2 to
 * the activity's main handler. If the panel is no longer active, it posts kind 1 instead, so row
 * updates and prefetch bookkeeping run on that handler.
 */
package unnamed;

import com.jalrivik.tv.MainActivity;

public final class DownloadTask implements Runnable {
    public final int kind;
    public final EpisodesPanel session;
    public final CatalogItem item;

    public DownloadTask(EpisodesPanel episodesPanel, CatalogItem catalogItem, int i) {
        this.kind = i;
        this.session = episodesPanel;
        this.item = catalogItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        int i2 = 0;
        switch (i) {
            case 0:
                EpisodesPanel episodesPanel = this.session;
                CatalogItem catalogItem = this.item;
                MainActivity mainActivity = episodesPanel.activity;
                IptvRepository iptvRepository = episodesPanel.session;
                // The resume position is looked up per item under the repository's current
                // cacheKey.
                mainActivity.play(catalogItem, iptvRepository.cacheDatabase.getHistoryPosition(catalogItem, iptvRepository.cacheKey), false);
                return;
            case 1:
                EpisodesPanel episodesPanel2 = this.session;
                episodesPanel2.pendingPrefetch.remove(this.item.id);
                return;
            case 2:
                EpisodesPanel episodesPanel3 = this.session;
                CatalogItem catalogItem2 = this.item;
                DownloadQueue downloadQueue = episodesPanel3.adapter;
                // An inactive panel skips the refresh. Otherwise the scan stops at the first row
                // whose item id matches and notifies only that row with the "duration" payload, so
                // a bound view can update in part.
                if (episodesPanel3.active) {
                    // Refresh only the row that shows this item
                    for (; i2 < downloadQueue.size(); i2++) {
                        if (((CatalogItem) downloadQueue.pipeline.currentList.get(i2)).id.equals(catalogItem2.id)) {
                            downloadQueue.notifyItemRangeChanged(i2, 1, "duration");
                            return;
                        }
                    }
                }
                return;
            case 3:
                EpisodesPanel episodesPanel4 = this.session;
                CatalogItem catalogItem3 = this.item;
                episodesPanel4.activity.play(catalogItem3, 0L, false);
                return;
            default:
                EpisodesPanel episodesPanel5 = this.session;
                CatalogItem catalogItem4 = this.item;
                MainActivity mainActivity2 = episodesPanel5.activity;
                // An inactive panel gets no caching; posting kind 1 still clears the item's
                // pending entry.
                if (!episodesPanel5.active) {
                    mainActivity2.mainHandler.post(new DownloadTask(episodesPanel5, catalogItem4, 1));
                    return;
                }
                try {
                    VideoDurations.cacheDuration(episodesPanel5.session, catalogItem4);
                } catch (Exception unused) {
                }
                // Posted even when cacheDuration threw, because every exception is swallowed; kind
                // 2 then redraws the row with whatever duration is stored.
                mainActivity2.mainHandler.post(new DownloadTask(episodesPanel5, catalogItem4, 2));
                return;
        }
    }
}
