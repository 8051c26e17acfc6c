/*
 * Builds the movie or series catalog screen. loadData lays out the title, optional brand tabs,
 * category row, count and sort row and poster grid, fills the category row through bindContent,
 * and ends with reload(). A non-empty collection turns the page into a brand section whose items
 * are limited to the ids in filter. normalizeCategory recomputes that filter lazily, reuses it
 * through a per-catalog cache, and maps special category keys to "all". accepts then narrows each
 * item by merged category, fusion category and the collection filter. bindContent rebuilds
 * specialGenres, which accepts and normalizeCategory read.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CatalogPage extends BasePage {
    /**
     * Brand name of the section; empty means the plain catalog, and every collection check in this
     * class tests isEmpty().
     */
    public String collection;
    /**
     * Item ids allowed while collection is set, plus fallback, which is true when the ids are
     * genre suggestions rather than title matches; starts empty with fallback false.
     */
    public FilterResult filter;
    /**
     * Catalog, hidden set and adult set the current filter was computed from; normalizeCategory
     * recomputes only when one differs, the catalog by identity and the sets by equals.
     */
    public Catalog lastCatalog;
    public Set lastHidden;
    public Set lastAdult;
    /** Merged category entries of the row, by key, with the category ids each one matches. */
    public final HashMap specialGenres = new HashMap();

    /** Sizes of the poster cards. */
    public final ViewFactory factory;
    /** Set while the page lists adult content; the cards then tint their rating line. */
    public boolean adultContent;

    public CatalogPage(MainActivity mainActivity, String type) {
        super(mainActivity, type);
        this.factory = new ViewFactory(mainActivity);
        this.collection = "";
        // lastCatalog starts null, so the first normalizeCategory call with a collection computes
        // the filter even when both pref sets are empty.
        Set emptySet = Collections.EMPTY_SET;
        this.lastHidden = emptySet;
        this.lastAdult = emptySet;
        this.filter = new FilterResult(emptySet, false);
    }

    /**
     * The category test has three cases. A merged key (present in specialGenres) passes when the
     * item's genres share at least one id with the merged set; for example, a key mapped to {12,
     * 40} accepts an item whose genres are {40}. A "fusion-genre:" key is decided by the catalog
     * state of this kind, and any other category passes here. The collection filter then applies
     * on top, only while collection is non-empty.
     */
    @Override
    public final boolean accepts(CatalogItem ci, String category) {
        Set matched = (Set) specialGenres.get(category);
        boolean fusionOk = matched != null ? !Collections.disjoint(ci.genres, matched) : !category.startsWith("fusion-genre:") || appState.getCatalogState(kind).accepts(ci, category);
        return fusionOk && (collection.isEmpty() || filter.ids.contains(ci.id));
    }

    /**
     * Fills the category row: the fixed entries, then the type's categories that are not hidden.
     * Categories whose names normalize alike become one entry (a key of specialGenres) matching
     * all of them. The genres no category names are looked for in the background (BackgroundTask
     * kind 2), which appends them to this row.
     */
    @Override
    public final void bindContent() {
        ArrayList items = new ArrayList();
        items.add(new CategoryItem("all", "Todos"));
        items.add(new CategoryItem("launches", "Lançamentos"));
        items.add(new CategoryItem("fav", "★ Favoritos"));
        items.add(new CategoryItem("resume", "Continuar assistindo"));
        items.add(new CategoryItem("recent", "Histórico"));
        // Only hidden ids are skipped in the loop below; excluded, which also holds the adult
        // category ids, goes only to the background task.
        Set hidden = appState.prefs.getStringSet("hidden_" + kind, Collections.EMPTY_SET);
        Set excluded = new HashSet(hidden);
        excluded.addAll(appState.prefs.getStringSet("adult_categories", Collections.EMPTY_SET));
        HashMap byName = new HashMap();
        // Merges are rebuilt from the current category list on every bind; without clearing, stale
        // keys would keep matching in accepts and normalizeCategory.
        specialGenres.clear();
        for (CategoryItem item : (List<CategoryItem>) appState.categoryNames.getOrDefault(kind, Collections.EMPTY_LIST)) {
            if (hidden.contains(item.id)) {
                continue;
            }
            // Names that differ only in punctuation or spacing end up with the same key, for
            // example "Drama / Romance" and "Drama Romance".
            String name = StringUtil.normalize(item.name).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
            CategoryItem first = (CategoryItem) byName.get(name);
            if (first == null) {
                byName.put(name, item);
                items.add(item);
                continue;
            }
            // On the first duplicate, the merged set is created with the first item's id, and the
            // first item's row slot is replaced by the merged key, keeping its position and
            // display name. Later duplicates only add their id and never get a row entry of their
            // own.
            String key = "genre:" + name;
            Set ids = (Set) specialGenres.get(key);
            if (ids == null) {
                specialGenres.put(key, ids = new HashSet());
                ids.add(first.id);
                items.set(items.indexOf(first), new CategoryItem(key, first.name));
            }
            ids.add(item.id);
        }
        AccountListAdapter adapter = new AccountListAdapter(this, activity, items, new ItemConsumer(this, 0));
        adapter.filter = category;
        categoryList.setAdapter(adapter);
        appState.executor.submit(new BackgroundTask(this, byName, excluded, adapter, items));
    }

    /** Moves focus from the grid up to the selected category, or the row itself when it is not shown. */
    public final void focusHeader() {
        View selected = categoryList.findViewWithTag(category);
        (selected != null ? selected : categoryList).requestFocus();
    }

    /**
     * The suggestion wording appears only on a collection page whose filter fell back to genre
     * matches. For example, Pixar with 12 ids gives "12 sugestões de animação", and any other
     * collection gets the documentary wording.
     */
    @Override
    public final String countLabel(int count) {
        if (collection.isEmpty() || !filter.fallback) {
            return super.countLabel(count);
        }
        return count + (collection.equals("Pixar") ? " sugestões de animação" : " sugestões de documentários");
    }

    /**
     * The tab hint replaces the base message only on a collection page showing "all", where an
     * empty grid means the filter found nothing for this kind.
     */
    @Override
    public final String emptyMessage(boolean fusion) {
        return (collection.isEmpty() || !category.equals("all")) ? super.emptyMessage(fusion) : "Nenhum título disponível nesta seção. Experimente a outra aba de filmes ou séries.";
    }

    /**
     * Has two jobs: while collection is set it refreshes filter, and then it maps the requested
     * category to the one whose list is used. The filter work is skipped when the catalog instance
     * and both pref sets equal the last inputs. It is reused from catalog.resultCache when a
     * result for the same collection and sets is already stored. An interrupt of the calling
     * thread stops the scan, and an interrupted result is neither cached nor assigned.
     */
    @Override
    public final String normalizeCategory(String genre) {
        if (!collection.isEmpty()) {
            Catalog catalog = appState.getCatalogState(kind);
            // Fresh copies of the pref sets, so the stored lastHidden and lastAdult and the cache
            // key are HashSets compared by content.
            Set hidden = new HashSet(appState.prefs.getStringSet("hidden_" + kind, Collections.EMPTY_SET));
            Set adult = new HashSet(appState.prefs.getStringSet("adult_categories", Collections.EMPTY_SET));
            if (lastCatalog != catalog || !hidden.equals(lastHidden) || !adult.equals(lastAdult)) {
                String collection = this.collection;
                Pattern pixarYearPattern = TitleMatcher.pixarYearPattern;
                // The key combines the collection name with both sets, so changing hidden or adult
                // categories gives a separate cache entry instead of reusing a filter built with
                // other exclusions.
                CacheKey cacheKey = new CacheKey(collection, hidden, adult);
                FilterResult result = (FilterResult) catalog.resultCache.get(cacheKey);
                if (result == null) {
                    Set titleMatches = new HashSet();
                    Set genreMatches = new HashSet();
                    Iterator it = catalog.items.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            CatalogItem ci = (CatalogItem) it.next();
                            if (Thread.currentThread().isInterrupted()) {
                                // An interrupt yields an empty result; it is not cached, and the
                                // guard after the loop keeps it out of filter.
                                result = new FilterResult(Collections.EMPTY_SET, false);
                                break;
                            }
                            Set itemGenres = ci.genres;
                            String itemId = ci.id;
                            JSONObject json = ci.json;
                            // Items carrying any hidden or adult category id are never matched,
                            // neither by title nor by genre.
                            if (Collections.disjoint(itemGenres, hidden) && Collections.disjoint(ci.genres, adult)) {
                                String categoryName = catalog.categoryName(ci);
                                JSONObject info = json.optJSONObject("info");
                                // Also skipped are items whose title plus category name is blank,
                                // and items flagged adult at top level or inside info.
                                if (!(ci.title + " " + categoryName).trim().isEmpty() && !json.optBoolean("adult") && (info == null || !info.optBoolean("adult"))) {
                                    String itemType = ci.type;
                                    JSONObject infoObject = json.optJSONObject("info");
                                    // The title test text is the normalized category name plus
                                    // infoText of the item json and of info; containsTitle must
                                    // find the normalized collection name in it.
                                    String metadataText = TitleMatcher.normalize(categoryName + " " + TitleMatcher.infoText(json) + " " + TitleMatcher.infoText(infoObject));
                                    String normalizedCollection = TitleMatcher.normalize(collection);
                                    boolean matches = TitleMatcher.containsTitle(metadataText, normalizedCollection);
                                    if (matches) {
                                        titleMatches.add(itemId);
                                    } else {
                                        // Rules used when the name itself is absent: Star Wars
                                        // accepts Lucasfilm mentions only; National Geographic
                                        // accepts "nat geo" or "natgeo", otherwise checks titles;
                                        // Pixar checks titles. Any other collection runs the title
                                        // loop without a rule that can set matches.
                                        if (normalizedCollection.equals("star wars")) {
                                            matches = TitleMatcher.containsTitle(metadataText, "lucasfilm");
                                        } else if (!normalizedCollection.equals("national geographic") || (!TitleMatcher.containsTitle(metadataText, "nat geo") && !TitleMatcher.containsTitle(metadataText, "natgeo"))) {
                                            // Four candidate titles are tried in order, and the
                                            // loop stops at the first match; a missing info gives
                                            // an empty fourth candidate.
                                            for (String candidate : new String[]{json.optString("name"), json.optString("title"), json.optString("original_title"), infoObject == null ? "" : infoObject.optString("original_title")}) {
                                                // Punctuation becomes spaces before normalizing, so
                                                // candidates are compared with the title lists in
                                                // the same normalized form.
                                                String normalizedTitle = TitleMatcher.normalize(TitleMatcher.punctuation.matcher(StringUtil.normalize(candidate)).replaceAll(" "));
                                                if (normalizedCollection.equals("pixar")) {
                                                    if (itemType.equals("series") && TitleMatcher.pixarSeriesTitles.contains(normalizedTitle)) {
                                                        matches = true;
                                                        break;
                                                    }
                                                    if (itemType.equals("movie") && TitleMatcher.pixarMovieTitles.contains(normalizedTitle)) {
                                                        matches = true;
                                                        break;
                                                    }
                                                    // A Pixar film can also match by title plus year:
                                                    // the title must be in pixarYears, and the year
                                                    // extracted from the candidate and json must equal
                                                    // the stored one, so a same-named film from another
                                                    // year does not count.
                                                    Integer year = (Integer) TitleMatcher.pixarYears.get(normalizedTitle);
                                                    if (itemType.equals("movie") && year != null && NameNormalizer.extractYear(candidate, json) == year.intValue()) {
                                                        matches = true;
                                                        break;
                                                    }
                                                } else if (normalizedCollection.equals("national geographic") && TitleMatcher.natgeoTitles.contains(normalizedTitle)) {
                                                    matches = true;
                                                    break;
                                                }
                                            }
                                        } else {
                                            // The metadata already names the brand
                                            matches = true;
                                        }
                                        if (matches) {
                                            titleMatches.add(itemId);
                                        }
                                    }
                                    // Genre matching runs whatever the title result was, so an
                                    // item can land in both sets; genreMatches is used only when
                                    // titleMatches is empty.
                                    String infoGenres = info == null ? "" : info.optString("genre") + " " + info.optString("genres");
                                    StringBuilder sb = new StringBuilder();
                                    sb.append(categoryName);
                                    sb.append(" ");
                                    sb.append(json.optString("genre"));
                                    sb.append(" ");
                                    sb.append(json.optString("genres"));
                                    sb.append(" ");
                                    sb.append(infoGenres);
                                    String normalized = TitleMatcher.normalize(sb.toString());
                                    // The id array and pattern are chosen by the exact,
                                    // case-sensitive collection name, unlike the normalized title
                                    // rules. The test runs only for "Pixar" and "National
                                    // Geographic", so other collections never gain genre matches.
                                    int[] match = collection.equals("Pixar") ? new int[]{16} : new int[]{99};
                                    Pattern genrePattern = collection.equals("Pixar") ? TitleMatcher.pixarGenrePattern : TitleMatcher.natgeoGenrePattern;
                                    // Any one of three sources is enough: the pattern found in the
                                    // normalized genre text, the id in the item's genre_ids, or
                                    // the id in info's genre_ids.
                                    if ((collection.equals("Pixar") || collection.equals("National Geographic")) ? genrePattern.matcher(normalized).find() || MultiServerLoader.containsAnyInt(json.optJSONArray("genre_ids"), match) || (info != null && MultiServerLoader.containsAnyInt(info.optJSONArray("genre_ids"), match)) : false) {
                                        genreMatches.add(itemId);
                                    }
                                }
                            }
                        } else {
                            // Without direct title matches, fall back to genre suggestions
                            result = titleMatches.isEmpty() ? new FilterResult(genreMatches, !genreMatches.isEmpty()) : new FilterResult(titleMatches, false);
                            if (!Thread.currentThread().isInterrupted()) {
                                // putIfAbsent keeps whichever result was stored first when two
                                // callers compute the same key.
                                catalog.resultCache.putIfAbsent(cacheKey, result);
                            }
                            break;
                        }
                    }
                }
                // The same interrupt test guards the assignment, so an interrupted scan never
                // replaces filter or the last inputs, and the next call computes again.
                if (!Thread.currentThread().isInterrupted()) {
                    filter = result;
                    lastCatalog = catalog;
                    lastHidden = hidden;
                    lastAdult = adult;
                }
            }
        }
        // Launches, fusion keys and merged keys are served from the "all" list. For example,
        // "genre:drama romance" returns "all" and accepts narrows it by the merged ids, while a
        // plain category id is returned unchanged.
        if (!genre.equals("launches") && !genre.startsWith("fusion-genre:") && !specialGenres.containsKey(genre)) {
            return genre;
        }
        return "all";
    }

    /**
     * Rebuilds the whole screen inside the activity's content layout and links focus between the
     * category row and the grid. It binds the category row, starts category loading when this kind
     * has none in categoryItems yet, and ends with reload().
     */
    @Override
    public final void loadData() {
        activity.switchScreen(kind, true);
        MainActivity mainActivity = activity;
        mainActivity.onLeaveAction = new CatalogActionTask(this, 2);
        mainActivity.introSkipAction = new CatalogActionTask(this, 3);
        mainActivity.contentLayout.setPadding(0, 0, 0, 0);
        LayoutHelper.applyScreenBackground(activity);

        LayoutHelper.buildHeader(activity, kind.equals("movie") ? "Filmes" : "Séries");

        LinearLayout catalogRoot = activity.createColumn();
        // Horizontal padding is 16 dp in portrait and 30 dp otherwise; vertical padding is 10 dp.
        int pad16 = LayoutHelper.dpToPx(activity, LayoutHelper.isPortrait(activity) ? 16.0f : 30.0f);
        int pad10 = LayoutHelper.dpToPx(activity, 10.0f);
        int pad16b = LayoutHelper.dpToPx(activity, LayoutHelper.isPortrait(activity) ? 16.0f : 30.0f);
        catalogRoot.setPadding(pad16, pad10, pad16b, LayoutHelper.dpToPx(activity, 10.0f));
        // Height 0 with weight 1 makes the column take the space left below the header.
        mainActivity.contentLayout.addView(catalogRoot, new LinearLayout.LayoutParams(-1, 0, 1.0f));

        // Title row
        String title = !collection.isEmpty() ? collection : (kidsOnly ? "Infantil" : (kind.equals("movie") ? "Filmes" : "Séries"));
        TextView categoryTitle = LayoutHelper.createLabel(activity, title, 27.0f);
        categoryTitle.setTypeface(LayoutHelper.getTypeface(activity, true));
        catalogRoot.addView(categoryTitle, new LinearLayout.LayoutParams(-1, LayoutHelper.dpToPx(activity, 46.0f)));

        // Brand type tabs (Filmes/Séries), only inside a collection
        if (!collection.isEmpty()) {
            ViewGroup brandTabs = activity.newRow();
            // One tab per kind, each tagged "brand-type-" plus its kind and wired to ClickAction
            // kind 7; the tab matching the current kind gets true as its fourth argument.
            for (String tabUserAgent : new String[]{"movie", "series"}) {
                View tabButton = LayoutHelper.createButton(activity, tabUserAgent.equals("movie") ? "Filmes" : "Séries", null, kind.equals(tabUserAgent), new ClickAction(this, tabUserAgent, 7));
                tabButton.setTag("brand-type-" + tabUserAgent);
                LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(LayoutHelper.dpToPx(activity, 100.0f), LayoutHelper.dpToPx(activity, 34.0f));
                tabParams.rightMargin = LayoutHelper.dpToPx(activity, 8.0f);
                brandTabs.addView(tabButton, tabParams);
            }
            catalogRoot.addView(brandTabs, new LinearLayout.LayoutParams(-1, LayoutHelper.dpToPx(activity, 42.0f)));
        }

        // Category row
        TvRecyclerView tvRow = new TvRecyclerView(activity);
        tvRow.setItemAnimator(null);
        tvRow.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        categoryList = tvRow;
        // Generated ids let the row and the grid name each other as next focus targets below.
        tvRow.setId(View.generateViewId());
        categoryList.setTag("catalog-categories");
        categoryList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        categoryList.setItemAnimator(null);
        catalogRoot.addView(categoryList, new LinearLayout.LayoutParams(-1, LayoutHelper.dpToPx(activity, 48.0f)));

        // Hidden search input
        searchInput = mainActivity.createInput("Buscar no catálogo", false);
        searchInput.setVisibility(View.GONE);
        // The search input stays GONE at 1×1 px, yet its text changes still reach
        // CatalogActionTask kind 5 through onTextChanged at the end of this method.
        catalogRoot.addView(searchInput, new LinearLayout.LayoutParams(1, 1));

        // Sort row
        countView = LayoutHelper.createLabel(activity, "", 11.0f);
        countView.setTextColor(-4537648);
        ViewGroup counterRow = activity.newRow();
        counterRow.addView(countView, new LinearLayout.LayoutParams(0, LayoutHelper.dpToPx(activity, 38.0f), 1.0f));
        counterRow.addView(LayoutHelper.createButton(activity, "Ordenar", "sort", false, new CatalogActionTask(this, 4)), new LinearLayout.LayoutParams(LayoutHelper.dpToPx(activity, 100.0f), LayoutHelper.dpToPx(activity, 32.0f)));
        catalogRoot.addView(counterRow);

        // Grid
        FrameLayout gridFrame = new FrameLayout(activity);
        catalogRoot.addView(gridFrame, new LinearLayout.LayoutParams(-1, 0, 1.0f));

        contentList = new RecyclerView(activity);
        contentList.setTag("catalog-grid");
        contentList.setId(View.generateViewId());
        contentList.setItemAnimator(null);
        // Three columns in portrait, seven otherwise.
        contentList.setLayoutManager(new GridLayoutManager(activity, LayoutHelper.isPortrait(activity) ? 3 : 7));
        gridFrame.addView(contentList, new FrameLayout.LayoutParams(-1, -1));

        // emptyView shares the FrameLayout with the grid at full size, drawn above it, and starts
        // with a loading text.
        emptyView = LayoutHelper.createLabel(activity, "Carregando catálogo…", 14.0f);
        emptyView.setGravity(17);
        gridFrame.addView(emptyView, new FrameLayout.LayoutParams(-1, -1));

        PosterAdapter posterAdapter = new PosterAdapter(this);
        adapter = posterAdapter;
        contentList.setAdapter(posterAdapter);

        contentList.addOnLayoutChangeListener(new LayoutChangeListener(this, 0));
        categoryList.setNextFocusDownId(contentList.getId());
        contentList.setNextFocusUpId(categoryList.getId());

        // Binding before categories load shows the five fixed entries plus whatever categoryNames
        // already holds for this kind.
        bindContent();
        if (!appState.categoryItems.containsKey(kind)) {
            loading = true;
            emptyView.setText("Carregando conteúdos…");
            IptvRepository repository = appState;
            // Cache age limit in ms. With auto_refresh on (the default) it is refresh_hours from
            // the config, or 12 when absent, giving 12 × 3,600,000 = 43,200,000; with it off, -1
            // is passed.
            long maxAge = repository.prefs.getBoolean("auto_refresh", true) ? repository.appConfig.optLong("refresh_hours", 12L) * 3600000L : -1L;
            IptvRepository repo = repository;
            String kind = this.kind;
            List existing;
            try {
                // The cached payload is looked up under this kind's action name; any kind other
                // than movie and series uses the live categories action.
                String action = kind.equals("movie") ? "get_vod_categories" : (kind.equals("series") ? "get_series_categories" : "get_live_categories");
                String response = repo.cacheDatabase.getCachePayload(maxAge, repo.cacheKey, action);
                if (response == null || response.isEmpty()) {
                    existing = Collections.EMPTY_LIST;
                } else {
                    JSONArray categories = new JSONArray(response);
                    ArrayList parsed = new ArrayList();
                    // Array entries that are not objects are skipped; a JSON parse error or any
                    // other exception leaves the list empty.
                    for (int i = 0; i < categories.length(); i++) {
                        JSONObject category = categories.optJSONObject(i);
                        if (category != null) {
                            parsed.add(new CategoryItem(category.optString("category_id"), category.optString("category_name")));
                        }
                    }
                    existing = parsed;
                }
            } catch (Exception e) {
                existing = Collections.EMPTY_LIST;
            }
            // Cached categories are shown at once, so the row is not limited to the fixed entries
            // while the background load runs.
            if (!existing.isEmpty()) {
                appState.categoryNames.put(kind, new ArrayList(existing));
                bindContent();
            }
            // The background load runs whether or not cached categories were found.
            // A finished load rebuilds categories and grid (CatalogActionTask 0); a failed one shows
            // the retry message (1).
            repository.parsePool.submit(new BackgroundTask(this, maxAge, 1));
        }

        activity.onTextChanged(searchInput, new CatalogActionTask(this, 5));
        reload();
    }
}
