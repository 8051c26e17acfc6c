/*
 * Runs the catalog search and browse screen. scheduleSearch waits 120 ms after input, raises the
 * search generation and posts a SearchTask with that generation, the category and the normalized
 * query. performSearch walks the movie, series and live catalogs in appState, drops hidden and
 * adult items and duplicates, and posts the matches to the main handler. Both searchGeneration and
 * active are checked during the walk, so stale or abandoned searches stop early. The class also
 * builds scaled labels and buttons and keeps up to four recent queries in preferences.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.MainActivity;

import j$.util.Comparator$_CC;
import j$.util.Comparator$_EL;
import j$.util.List$_EL;
import j$.util.Map$_EL;
import j$.util.concurrent.ConcurrentMap$_EL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public final class SearchScreen {
    public final MainActivity activity;
    public final ViewFactory helper;
    /**
     * Passed as the category to every search this screen schedules.
     */
    public final String category = "";
    public FrameLayout overlay;
    public RemoteEditText searchInput;
    public TextView titleText;
    public LinearLayout container;
    public RecyclerView resultsGrid;
    public SearchResultsAdapter appData;
    public TextView statusText;
    public TextView emptyText;
    public Button actionButton;
    public SearchTask pendingSearch;
    /**
     * Each scheduleSearch increments it, and a running search whose generation no longer matches
     * returns without posting; volatile makes the new value visible to any thread reading it.
     */
    public volatile int searchGeneration;
    /**
     * While false, performSearch returns at its next check.
     */
    public volatile boolean active = true;
    public final ArrayList results = new ArrayList<>();
    /**
     * Newest first, at most four entries, kept by saveRecentSearch.
     */
    public final ArrayList recentSearches = new ArrayList<>();
    public final ArrayList favorites = new ArrayList<>();
    public final ArrayList continueWatching = new ArrayList<>();
    public final ArrayList history = new ArrayList<>();

    public SearchScreen(MainActivity activity) {
        this.activity = activity;
        helper = new ViewFactory(activity);
    }

    // Collects the matching catalog items for one search generation and posts them to the main handler;
    // stops as soon as the screen is inactive or a newer search has started.
    public static void performSearch(SearchScreen screen, int generation, String category, String query) {
        if (!screen.active || generation != screen.searchGeneration) return;
        ArrayList matches = new ArrayList<>();
        HashSet seenKeys = new HashSet<>();
        String[] types = {"movie", "series", "live"};
        for (int index = 0; index < 3; index++) {
            String type = types[index];
            // Live is searched only when enabled. If the category names a type, only that type is
            // searched. Live is also skipped when category and query are both empty, so a blank
            // browse covers only movie and series.
            boolean typeAllowed = (!type.equals("live") || screen.activity.appState.isLiveEnabled())
                    && (!category.equals("live") && !category.equals("movie") && !category.equals("series") || category.equals(type))
                    && (!category.isEmpty() || !query.isEmpty() || !type.equals("live"));
            if (!typeAllowed) continue;
            HashMap categoryNames = new HashMap<>();
            for (CategoryItem entryCategory : (List<CategoryItem>) ConcurrentMap$_EL.getOrDefault(screen.activity.appState.categoryNames, type, Collections.EMPTY_LIST)) {
                categoryNames.put(entryCategory.id, entryCategory.name);
            }
            SharedPreferences prefs = screen.activity.appState.prefs;
            Set emptySet = Collections.EMPTY_SET;
            Set<String> hiddenCategories = prefs.getStringSet("hidden_".concat(type), emptySet);
            // Copied into a new set so that adding categories whose names look adult leaves the
            // set read from preferences unchanged.
            HashSet adultCategories = new HashSet<>(screen.activity.appState.prefs.getStringSet("adult_categories", emptySet));
            for (Map.Entry entry : (Set<Map.Entry>) categoryNames.entrySet()) {
                if (StringUtil.isAdult((String) entry.getValue())) adultCategories.add((String) entry.getKey());
            }
            for (CatalogItem item : (List<CatalogItem>) ConcurrentMap$_EL.getOrDefault(screen.activity.appState.categoryItems, type, Collections.EMPTY_LIST)) {
                // Checked for every item so that a newer search or a closed screen ends a long
                // scan quickly.
                if (!screen.active || generation != screen.searchGeneration) return;
                if (!Collections.disjoint(item.categoryIds, hiddenCategories) || !Collections.disjoint(item.categoryIds, adultCategories) || StringUtil.isAdult(item.name)) continue;
                String searchText = "";
                // Text is built only for a query or a keyword category such as "comedy". Otherwise
                // it stays empty and every filter below passes, because query is empty and no
                // keyword category is set.
                if (!query.isEmpty() || !category.isEmpty() && !category.equals("movie") && !category.equals("series") && !category.equals("live")) {
                    searchText = item.normalizedName + " " + StringUtil.normalize(item.info.optString("genre", "") + " " + (String) Map$_EL.getOrDefault(categoryNames, item.categoryId, ""));
                }
                // The query was normalized in scheduleSearch and matches as a substring of the
                // normalized name, genre and category name. The type:name key drops repeats within
                // one type, but the same name under movie and series is kept for both.
                if ((query.isEmpty() || searchText.contains(query))
                        && (!category.equals("comedy") || searchText.matches(".*(comedia|comedy).*"))
                        && (!category.equals("documentary") || searchText.matches(".*(documentario|documentary).*"))
                        && (!category.equals("anime") || searchText.matches(".*(anime|animes).*"))
                        && seenKeys.add(new StringBuilder(type).append(":").append(item.normalizedName).toString())) {
                    matches.add(item);
                }
            }
        }
        // Browse results are ordered by the LongSortKey(1) key, highest first. Query results
        // keep catalog order.
        if (query.isEmpty()) {
            List$_EL.sort(matches, Comparator$_EL.reversed(Comparator$_CC.comparingLong(new LongSortKey(1))));
        }
        // Browse results are cut to the first 100 after sorting, so 250 matches show 100. Query
        // results are not cut.
        ArrayList shown = query.isEmpty() ? new ArrayList<>(matches.subList(0, Math.min(100, matches.size()))) : matches;
        screen.activity.mainHandler.post(new ResultsRunnable(screen, generation, shown, 0));
    }

    public final void scheduleSearch() {
        // Cancels a search still waiting in its delay, so fast typing runs only the last query.
        if (pendingSearch != null) activity.mainHandler.removeCallbacks(pendingSearch);
        int generation = ++searchGeneration;
        String query = StringUtil.normalize(searchInput.getText().toString().trim());
        String localCategory = category;
        titleText.setText(query.isEmpty() && localCategory.isEmpty() ? "Recomendado para você" : query.isEmpty() ? "Explorar catálogo" : "Resultados para “" + searchInput.getText().toString().trim() + "”");
        // The status text appears only when nothing is shown yet; earlier results stay visible
        // during a new search.
        if (results.isEmpty()) { statusText.setText("Buscando no catálogo…"); statusText.setVisibility(View.VISIBLE); }
        pendingSearch = new SearchTask(this, generation, localCategory, query, 0);
        activity.mainHandler.postDelayed(pendingSearch, 120L);
    }

    public final void focusResult(int index) {
        if (results.isEmpty()) {
            return;
        }
        // Clamps into range: with 10 results, -3 becomes 0 and 15 becomes 9.
        int target = Math.max(0, Math.min(results.size() - 1, index));
        resultsGrid.scrollToPosition(target);
        // Queued on the grid after the scroll request, carrying the clamped index.
        resultsGrid.post(new ControlClickListener(this, target, 0));
    }

    public final TextView createLabel(int sizePx, int color, String value) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize(sizePx));
        view.setIncludeFontPadding(false);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    public final Button createButton(String label, Runnable action) {
        Button button = new Button(activity);
        button.setText(label);
        button.setAllCaps(false);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledSize(24.0F));
        // Padding and minimum sizes are zeroed so the bounds given through layoutView alone set
        // the button's size.
        button.setPadding(0, 0, 0, 0);
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setIncludeFontPadding(false);
        button.setGravity(Gravity.CENTER);
        LayoutHelper.configureFocusableView(button);
        button.setBackground(new RoundedBackground(scaledSize(3.0F)));
        button.setOnClickListener(new ClickListener(action, 0));
        button.setOnFocusChangeListener(new FocusChangeHandler(this, button, 0));
        return button;
    }

    public final void layoutView(View view, float x, float y, float width, float height) {
        LayoutHelper.addScaledView(activity, overlay, view, x, y, width, height);
    }

    /**
     * In portrait mode the value is treated as dp at 0.54 scale. Otherwise it is multiplied by the
     * UI scale and rounded, with a floor of 1: 24 at scale 0.5 gives 12, and 1 at scale 0.3 gives
     * 1, not 0.
     */
    public final int scaledSize(float number) {
        if (LayoutHelper.isPortrait(activity)) return LayoutHelper.dpToPx(activity, number * 0.54f);
        return Math.max(1, Math.round(LayoutHelper.getUiScale(activity) * number));
    }

    public final void saveRecentSearch() {
        String query = searchInput.getText().toString().trim();
        if (query.isEmpty()) return;
        // Removing before inserting at the front moves a repeated query to the top without
        // duplicating it.
        recentSearches.remove(query);
        recentSearches.add(0, query);
        while (recentSearches.size() > 4) recentSearches.remove(recentSearches.size() - 1);
        // Stored as a JSON array string under vod_search_recents, newest first.
        activity.appState.prefs.edit().putString("vod_search_recents", new JSONArray(recentSearches).toString()).apply();
    }
}
