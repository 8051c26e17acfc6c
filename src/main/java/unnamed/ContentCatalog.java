/*
 * Base for catalog screens that keep filter state (category, search text, kids and anime switches)
 * and fill their lists off the main thread. reload takes a snapshot of the filters and submits a
 * CatalogLoadTask with it to the repository's parsePool. loadItems takes those same values and
 * joins catalog items with watch history, favourites and hidden categories. It then posts the
 * result list through the activity's main handler, together with the request id it started with.
 * requestId rises on every reload and on pause. Subclasses change the behaviour through isGrouped,
 * accepts, normalizeCategory and emptyMessage.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.concurrent.Future;

public abstract class ContentCatalog {
    public final MainActivity activity;
    public final IptvRepository appState;
    public final String kind;
    public final String profileId;
    public String category = "all";
    public String query = "";
    public boolean kidsOnly;
    public boolean animeOnly;
    public RemoteEditText searchInput;
    public RecyclerView categoryList;
    public RecyclerView contentList;
    public BaseListAdapter adapter;
    public TextView countView;
    public TextView emptyView;
    public Future loadTask;
    public boolean loading;
    public boolean active = true;
    public boolean ready = true;
    public int requestId;
    public final long createdAt = SystemClock.elapsedRealtime();
    public boolean refreshQueued;
    /**
     * Strips one or more trailing tags such as "[dub]", "(legendado)", "4k" or "1080p", with any
     * spaces before them, so "Movie [dub] 1080p" becomes "Movie". Matching is case-sensitive, so
     * "[DUB]" stays.
     */
    public static final java.util.regex.Pattern qualitySuffixPattern = java.util.regex.Pattern.compile("(?:\\s*(?:\\[(?:l|leg|dub|4k|hd|fhd|uhd)\\]|\\((?:leg|dub|legendado|dublado)\\)|\\b(?:4k|fhd|uhd|1080p|2160p|legendado|dublado)\\b))+$");


    public ContentCatalog(MainActivity activity, String kind) {
        this.activity = activity;
        this.appState = activity.appState;
        this.kind = kind;
        this.profileId = appState.cacheKey;
    }


    /**
     * Returning true makes the all, fav, recent and resume views read catalog.groupedItems instead
     * of catalog.allItems.
     */
    public boolean isGrouped() {
        return false;
    }

    public boolean accepts(CatalogItem item, String normalizedCategory) {
        return true;
    }

    public String emptyMessage(boolean animes) {
        if (kidsOnly) return "Nenhum conteúdo infantil disponível para este filtro.";
        return animes ? "Nenhuma categoria de animes encontrada." : "Nenhum conteúdo disponível para este filtro.";
    }

    public String countLabel(int count) {
        return kind.equals("live") ? "Canais (" + count + ")" : count + " conteúdos";
    }

    public String normalizeCategory(String value) {
        return value;
    }

    public final void reload() {
        if (!active) return;
        // Each load gets a fresh id. cancel(true) interrupts the previous worker, and loadItems
        // notices this at its interrupt checks.
        int currentRequestId = ++requestId;
        if (loadTask != null) loadTask.cancel(true);
        final long startedAt = SystemClock.elapsedRealtime();
        String selectedCategory = category;
        // The filters are read here and passed on as values, so the load works on one fixed
        // snapshot even if the user keeps typing.
        String search = StringUtil.normalize(searchInput.getText().toString());
        IptvRepository state = appState;
        java.util.HashSet<String> hidden = new java.util.HashSet<>(state.prefs.getStringSet("hidden_" + kind, Collections.EMPTY_SET));
        loadTask = state.parsePool.submit(new CatalogLoadTask(this, hidden, selectedCategory, search, currentRequestId, startedAt));
    }

    public static void loadItems(ContentCatalog captured, HashSet hiddenCategories, String selectedCategory, String search, int currentRequestId, long startedAt) {
        java.util.HashMap<String, CatalogItem> positions;
        MainActivity safeActivity = captured.activity;
        String safeProfileId = captured.profileId;
        IptvRepository appState = captured.appState;
        String catalogKind = captured.kind;
        try {
            long workerStartedAt = SystemClock.elapsedRealtime();
            Catalog catalog = appState.getCatalogState(catalogKind);
            SharedPreferences prefs = appState.prefs;
            AppDatabase repository = appState.cacheDatabase;
            boolean showAnimesOnly = captured.animeOnly;
            positions = new java.util.HashMap<>();
            // Series history is read with the "episode" kind and keyed below by the series_id in
            // each entry's JSON, so several episodes map to one series.
            ArrayList<CatalogItem> history = repository.listHistory(safeProfileId, catalogKind.equals("series") ? "episode" : catalogKind, false);
            java.util.HashSet<String> visibleIds = new java.util.HashSet<>();
            for (int i = 0, size = history.size(); i < size; i++) {
                CatalogItem saved = history.get(i);

                String itemId = catalogKind.equals("series") ? saved.json.optString("series_id") : saved.id;
                // Only the first history entry for each id is kept, and its position is the one
                // shown on the row.
                if (!positions.containsKey(itemId)) {
                    positions.put(itemId, saved);
                }
                // In the resume view, entries with no position or that count as completed are left
                // out of visibleIds, but they still supply positions.
                if (selectedCategory.equals("resume")) {
                    if (saved.position <= 0 || StringUtil.isCompleted(saved.position, saved.duration))
                        continue;
                }
                visibleIds.add(itemId);
            }
            java.util.Set<String> favorites = selectedCategory.equals("fav") ? repository.getFavoriteIds(safeProfileId, catalogKind) : Collections.emptySet();
            ArrayList<ListItem> filtered = new ArrayList<>();
            java.util.List<CatalogItem> source;
            if (showAnimesOnly) {
                source = Collections.emptyList();
            } else {
                String normalizedCategory = captured.normalizeCategory(selectedCategory);
                boolean grouped = captured.isGrouped();
                // The all, fav, recent and resume views read the whole catalog and narrow it
                // below. Any other category reads its own list, or an empty one if the category is
                // unknown.
                source = normalizedCategory.equals("all") || normalizedCategory.equals("fav") || normalizedCategory.equals("recent") || normalizedCategory.equals("resume")
                        ? (grouped ? catalog.groupedItems : catalog.allItems)
                        : (java.util.List<CatalogItem>) catalog.byCategory.getOrDefault(normalizedCategory, Collections.emptyList());
            }
            int checked = 0;
            java.util.Iterator<CatalogItem> catalogItems = source.iterator();
            while (catalogItems.hasNext()) {
                CatalogItem item = catalogItems.next();
                // Interruption is checked before the 1st, 257th, 513th item and so on. An
                // interrupted worker returns without posting anything.
                if ((checked++ & 0xff) == 0 && Thread.currentThread().isInterrupted()) return;

                java.util.Set<String> itemCategories = item.categoryIds;
                String itemId = item.id;
                // An item is skipped if any of its categories is hidden or if its tags do not
                // contain the search text.
                if (Collections.disjoint(itemCategories, hiddenCategories) && item.tags.contains(search)) {
                    if (captured.kidsOnly) {
                        boolean allowed;
                        // Kids mode drops items in any category listed under adult_categories. For
                        // other items, PinCallback computes the decision on first use and
                        // adultCache keeps it for each item.
                        if (!Collections.disjoint(item.categoryIds, prefs.getStringSet("adult_categories", Collections.emptySet()))) {
                            allowed = false;
                        } else {
                            Catalog kidsCatalog = appState.getCatalogState(catalogKind);
                            allowed = (Boolean) kidsCatalog.adultCache.computeIfAbsent(item, new PinCallback(kidsCatalog, 2));
                        }
                        if (!allowed) continue;
                    }
                    // The raw selected category drives these checks. fav needs a favourite id,
                    // recent and resume need an id left in visibleIds, and other categories pass.
                    if (captured.accepts(item, selectedCategory) && (!selectedCategory.equals("fav") || favorites.contains(itemId))
                            && (!selectedCategory.equals("recent") && !selectedCategory.equals("resume") || visibleIds.contains(itemId))) {
                        CatalogItem savedItem = positions.get(itemId);
                        filtered.add(new ListItem(item, savedItem == null ? 0 : savedItem.position));
                    }
                }
            }
            if (captured instanceof BasePage) {
                Comparator<ListItem> comparator = Comparator.comparing(b -> b.item.title);
                if (prefs.getBoolean("classic_sort_recent", false)) {
                    // Only BasePage catalogs are sorted. By default they sort by title. With
                    // classic_sort_recent on, the highest saved position comes first and title
                    // breaks ties. The launches view then puts the newest release year first, and
                    // the previous order breaks ties.
                    comparator = Comparator.comparingLong((ListItem a) -> a.position).reversed().thenComparing(comparator);
                }
                if (selectedCategory.equals("launches")) comparator = Comparator.comparingInt((ListItem a) -> a.releaseYear()).reversed().thenComparing(comparator);
                Collections.sort(filtered, comparator);
            }
            // Runs after sorting, so each merged group is headed by its first entry in sort order.
            if (captured instanceof BasePage) mergeDuplicates(filtered);
            String emptyMessage = captured.emptyMessage(showAnimesOnly);
            String workerDebugText = "Filter kind=" + catalogKind + " anime=false workerMs=" + (SystemClock.elapsedRealtime() - workerStartedAt)
                    + " items=" + filtered.size() + " compatibleCategories=" + catalog.categories.size();
            Log.i("MaxPlayCatalog", workerDebugText);
            safeActivity.mainHandler.post(new CatalogLoadTask(captured, currentRequestId, selectedCategory, filtered, emptyMessage, startedAt));
            // The flag is set before submitting, so later loads skip this step as long as it stays
            // set.
            if (!captured.refreshQueued) {
                captured.refreshQueued = true;
                appState.parsePool.submit(new ReloadTask(captured, 1));
            }
        } catch (Exception e) {
            // A failure caused by cancel(true) is dropped silently. Other failures are logged by
            // exception class only and reported to the main thread with the request id.
            if (!Thread.currentThread().isInterrupted()) {
                Log.w("MaxPlayCatalog", "Load failed: " + e.getClass().getSimpleName());
                safeActivity.mainHandler.post(new TaskRunnable3(currentRequestId, 1, captured));
            }
        }
    }

    /**
     * Collapses entries for the same title. The key is "tmdb:" plus tmdb_id when that is set and
     * not "0" or "null". Otherwise the key is the title with quality tags stripped, then "|", then
     * the numeric id if positive, else the group, else the item id. For example, two entries with
     * tmdb_id 550 both map to "tmdb:550": the first stays in the list, and its duplicates hold the
     * first item and then the second. The LinkedHashMap keeps the order in which keys are first
     * seen, and the caller's list is rewritten in place.
     */
    public static void mergeDuplicates(ArrayList<ListItem> entries) {
        LinkedHashMap<String, ListItem> grouped = new LinkedHashMap<>();
        for (ListItem entry : entries) {
            CatalogItem item = entry.item;
            String group = item.group;
            String key;
            String tmdbId = item.json.optString("tmdb_id", "");
            if (!tmdbId.isEmpty() && !"0".equals(tmdbId) && !"null".equals(tmdbId)) {
                key = "tmdb:" + tmdbId;
            } else {
                String normalizedTitle = qualitySuffixPattern.matcher(item.title.trim()).replaceFirst("").trim();
                int numericId = item.numericId();
                key = normalizedTitle + "|" + (numericId > 0 ? numericId : (group.isEmpty() ? item.id : group));
            }
            ListItem parent = grouped.get(key);
            if (parent == null) {
                grouped.put(key, entry);
            } else {
                // The parent's own item goes first when its list is created, so a merged group
                // lists every version, the parent included.
                if (parent.duplicates.isEmpty()) {
                    parent.duplicates = new ArrayList<>();
                    parent.duplicates.add(parent.item);
                }
                parent.duplicates.add(item);
            }
        }
        entries.clear();
        entries.addAll(grouped.values());
    }

    public void resume() {
        active = true;
        BaseListAdapter listAdapter = this.adapter;
        // Rebinds the rows that are already on screen.
        if (listAdapter.recyclerView != null) {
            for (int i = 0; i < listAdapter.recyclerView.getChildCount(); i++) {
                RecyclerView recyclerView = listAdapter.recyclerView;
                ViewHolder holder = (ViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                int position = holder.getAdapterIndex();
                if (position != -1) {
                    listAdapter.onBindViewHolder(holder, position);
                }
            }
        }
        reload();
    }

    public void pause() {
        BaseListAdapter listAdapter = this.adapter;
        // Releases the images of the rows that are on screen.
        if (listAdapter.recyclerView != null) {
            for (int i = 0; i < listAdapter.recyclerView.getChildCount(); i++) {
                RecyclerView recyclerView = listAdapter.recyclerView;
                com.bumptech.glide.Glide.with(listAdapter.context).clear(((ViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i))).poster);
            }
        }
        // Clearing active first makes reload do nothing. Raising requestId leaves any result still
        // in flight with an old id, and cancel(true) interrupts the worker.
        active = false;
        requestId++;
        if (loadTask != null) loadTask.cancel(true);

    }

    public abstract void loadData();

    public abstract void bindContent();

}
