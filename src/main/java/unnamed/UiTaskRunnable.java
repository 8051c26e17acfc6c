/*
 * Runs one of several steps chosen by type, covering home-page details, TV schedules, the player
 * queue, result and error delivery, tab selection and video sections. Background steps 1 and 8 do
 * the blocking load, then post a new instance of another type to the owner's main handler with the
 * same generation. Most main-thread steps compare that generation, and sometimes a flag or the
 * current item, against the owner's live state and drop stale results. Owner, extra and payload
 * are untyped and cast per type, so each constructor call must fill them in the layout its type
 * reads.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrivik.tv.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Multiplexed task: the type field selects which background or main-thread step runs.
public final class UiTaskRunnable implements Runnable {
    public final int type;
    public final Object owner;
    public final Object extra;
    /**
     * Copy of the owner's request counter taken at creation. Delivery steps compare it with the
     * owner's current counter so that results of an older request are dropped, while steps 6 and 7
     * pass it on instead.
     */
    public final int    generation;
    public final Object payload;

    // type 1: loads VOD info in the background, then posts type 0 to the main thread
    public UiTaskRunnable(HomePage p, CatalogItem item, int gen, String requestedId) {
        type = 1; owner = p; payload = item; generation = gen; extra = requestedId;
    }

    @Override public final void run() {
        switch (type) {
            case 0: {
                HomePage p = (HomePage) owner;
                String requestedId = (String) extra;
                JSONObject details = (JSONObject) payload;
                JSONObject mergedDetails = details;
                HashSet<String> localLoadedDetails = p.loadedKeys;
                HashMap<String, JSONObject> localDetailCache = p.detailCache;
                // Stale results, or results that arrive while the page is not ready to reveal,
                // return here before the cache or the pending key changes.
                if (!p.readyToReveal || generation != p.requestId) return;
                p.pendingKey = "";
                localDetailCache.put(requestedId, mergedDetails);
                localLoadedDetails.add(requestedId);
                // The cache and the loaded set are pruned to kind:id keys built from the current
                // featured items. For example, a featured item of kind movie with id 42 keeps the
                // key movie:42, and keys of items no longer featured are dropped.
                HashSet<String> active = new HashSet<>();
                for (CatalogItem item : p.featuredItems) {
                    active.add(item.kind + ":" + item.id);
                }
                localDetailCache.keySet().retainAll(active);
                localLoadedDetails.retainAll(active);
                p.renderFeatured();
                IptvRepository repo = p.appContext;
                // Store the loaded details in the saved startup snapshot when it belongs to the current scope
                try {
                    JSONObject saved = new JSONObject(repo.prefs.getString("home_startup_snapshot_v3", "{}"));
                    JSONObject home = saved.optJSONObject("home");
                    // The stored snapshot is rewritten only when it has a home object and its
                    // scope matches the current filter's scope. A parse error or an empty
                    // serialized string leaves the saved value unchanged.
                    if (home != null && saved.optString("scope").equals(p.buildFilter().scope)) {
                        home.put("details", new JSONObject(localDetailCache));
                        String snapshot = ApiUtils.serializeHomeCache(p.buildFilter(), home,
                                System.currentTimeMillis());
                        if (!snapshot.isEmpty()) {
                            repo.prefs.edit().putString("home_startup_snapshot_v3", snapshot).apply();
                        }
                    }
                } catch (JSONException ignored) {}
                break;
            }
            case 1: {
                HomePage p = (HomePage) owner;
                CatalogItem item = (CatalogItem) payload;
                JSONObject mergedDetails = item.details;
                String requestedId = (String) extra;
                try {
                    // If loading throws or the response lacks an info object, the item's existing
                    // details are sent instead, so step 0 still runs.
                    JSONObject info = p.appContext.loadVodInfo(item).optJSONObject("info");
                    if (info != null) mergedDetails = info;
                } catch (Exception ignored) {}
                // Resolves to the generic constructor with type 0. Extra carries the requested id
                // and payload carries the details, which is the layout step 0 reads.
                p.activity.mainHandler.post(new UiTaskRunnable(p, generation, requestedId, mergedDetails, 0));
                break;
            }

            // type 2: schedule loaded for a TV channel (EPG)
            case 2: {
                LiveTvScreen p = (LiveTvScreen) owner;
                CatalogItem ch    = (CatalogItem) extra;
                JSONArray listings = (JSONArray) payload;
                // The result is dropped when the screen is inactive or a newer schedule request
                // has started.
                if (!p.active || generation != p.scheduleGeneration) break;
                p.scheduleCache.put(ch.id, listings);
                p.renderSchedule(ch, listings);
                // Only rows currently attached to the list are rebound; a row matches when its tag
                // equals the channel id.
                for (int i = 0; i < p.contentList.getChildCount(); i++) {
                    View row = p.contentList.getChildAt(i);
                    if (ch.id.equals(row.getTag())) {
                        ((ChannelListAdapter) p.adapter).bindProgramInfo(
                            (ChannelViewHolder) p.contentList.getChildViewHolder(row), ch);
                    }
                }
                break;
            }

            // type 3: list loaded for the current item
            case 3: {
                MainActivity p = (MainActivity) owner;
                CatalogItem item = (CatalogItem)  extra;
                ArrayList<CatalogItem> queue = (ArrayList<CatalogItem>) payload;
                // The queue is applied only if the very same item object is still current, since
                // identity is compared rather than equality.
                if (p.screenGeneration == generation && p.currentItem == item
                        && !p.isDestroyed()) {
                    p.currentList = queue;
                    if (p.seekOverlay != null) p.seekOverlay.refreshUi();
                }
                break;
            }

            // type 4: delivers a loaded result on the main thread
            case 4: {
                MainActivity p = (MainActivity) owner;
                ResultConsumer2 action = (ResultConsumer2) extra;
                // Skipped while finishing or destroyed, or after the screen generation
                // has moved on.
                if (!p.isFinishing() && !p.isDestroyed()
                        && p.screenGeneration == generation) {
                    action.accept(payload);
                }
                break;
            }

            // type 5: delivers an error message on the main thread
            case 5: {
                MainActivity p = (MainActivity) owner;
                ResultConsumer2 payloadAction = (ResultConsumer2) payload;
                String errorMessage = (String) extra;
                // Uses the same guard as step 4, so an error for an older screen or a closing
                // activity never reaches the consumer.
                if (!p.isFinishing() && !p.isDestroyed()
                        && p.screenGeneration == generation) {
                    payloadAction.accept(errorMessage);
                }
                break;
            }

            // type 6: forwards to MainActivity.loadEpisodes
            case 6: {
                MainActivity p = (MainActivity) owner;
                // No guard is applied in this step; the generation is handed to loadEpisodes
                // unchanged.
                MainActivity.loadEpisodes(p, (String) extra, generation,
                        (CatalogItem) payload);
                break;
            }

            case 7: {
                MovieDetailsPresenter p = (MovieDetailsPresenter) owner;
                Button[] tabButtons = (Button[]) extra;
                View[] views = (View[]) payload;
                p.selectTab(tabButtons, views, generation);
                break;
            }
            case 8: {
                ChannelListView p = (ChannelListView) owner;
                String cacheKey = (String) extra;
                VideoRowHolder view = (VideoRowHolder) payload;
                String query = view.searchQuery;
                int loadGeneration = generation;
                MainActivity c = p.activity;
                IptvRepository repo = p.repository;
                try {
                    // A cached section is used when present. Only on a cache miss is the loader
                    // called, and its result is written back under the same key before posting.
                    ArrayList<VideoEntry> items = SnapshotStore.read(
                            repo.prefs, cacheKey);
                    if (items == null) {
                        items = p.loader.fetch(query);
                        SnapshotStore.write(cacheKey, items, repo.prefs);
                    }
                    c.mainHandler.post(new UiTaskRunnable(p, loadGeneration, view,
                            items, 9));
                } catch (Exception error) {
                    // On interrupt, the thread's interrupt flag is restored and nothing is posted,
                    // so the section receives neither items nor an error.
                    if (error instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    } else {
                        Log.w("VideosFeed",
                                "Failed section: " + query, error);
                        // Any other failure is posted as type 10, which the default step handles.
                        c.mainHandler.post(new UiTaskRunnable(p, loadGeneration, view,
                                error, 10));
                    }
                }
                break;
            }
            case 9: {
                ChannelListView p = (ChannelListView) owner;
                VideoRowHolder part = (VideoRowHolder) extra;
                ArrayList<VideoEntry> section = (ArrayList<VideoEntry>) payload;
                // Items are applied only while loading is still on and the request generation has
                // not moved on.
                if (p.loading && generation == p.requestGeneration) {
                    part.active = false;
                    p.applyItems(part, section, false);
                    p.updateState();
                }
                break;
            }
            default: {
                ChannelListView p = (ChannelListView) owner;
                VideoRowHolder part = (VideoRowHolder) extra;
                Exception error = (Exception) payload;
                if (p.loading && generation == p.requestGeneration) {
                    part.active = false;
                    TextView message = part.stateButton;
                    part.loading = true;
                    String text;
                    if (error instanceof ServiceException
                            && !p.retryScheduled) {
                        // Worked case: if retryAfter is 5000 ms ahead, delay is 5000 and the
                        // refresh runs after max(1000, 6000) = 6000 ms. A non-positive delay
                        // schedules nothing, and retryScheduled keeps later errors from queuing a
                        // second refresh.
                        long delay = p.loader.retryAfter()
                                - System.currentTimeMillis();
                        if (delay > 0) {
                            p.retryScheduled = true;
                            p.activity.mainHandler.postDelayed(new ListRefreshTask(
                                    p, p.requestGeneration, 0),
                                    Math.max(1000L, delay + 1000L));
                        }
                    }
                    // For a finished section, the error is shown only in the shared cached notice
                    // and only while cached results are displayed. Otherwise the step returns with
                    // no text set.
                    if (part.finished) {
                        if (!p.showingCached) return;
                        message = p.cachedNoticeView;
                        text = "Resultados salvos · atualização indisponível no momento";
                    } else {
                        message.setVisibility(View.VISIBLE);
                        text = error instanceof ServiceException
                                ? error.getMessage()
                                : "Não foi possível carregar. OK para tentar novamente.";
                    }
                    message.setText(text);
                }
                break;
            }
        }
    }

    // type 5: error-message main-thread continuation
    public UiTaskRunnable(MainActivity p, int gen, ResultConsumer2 action, String message) {
        type = 5; owner = p; generation = gen; payload = action; extra = message;
    }

    // type 6: loadEpisodes main-thread result delivery
    public UiTaskRunnable(MainActivity p, String id, int gen, CatalogItem seedItem) {
        type = 6; owner = p; extra = id; generation = gen; payload = seedItem;
    }

    /**
     * Generic constructor taking, in order, owner, generation, extra, payload and type.
     */
    public UiTaskRunnable(Object owner, int gen, Object extra, Object payload, int type) {
        this.type = type; this.owner = owner; this.generation = gen;
        this.extra = extra; this.payload = payload;
    }

    /**
     * Alternate order, with a Serializable extra placed before payload and generation. The
     * argument types at each call decide which of the two constructors is used.
     */
    public UiTaskRunnable(Object owner, Serializable extra, Object payload, int gen, int type) {
        this.type = type; this.owner = owner; this.extra = extra;
        this.payload = payload; this.generation = gen;
    }
}
