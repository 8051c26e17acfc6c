package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/** Puts a finished home load on screen, on the main thread; a load that is no longer the newest is dropped. */
public final class ShowHomeTask implements Runnable {
    public final HomePage home;
    public final int id;
    public final HomeFilter filter;
    public final HashMap<String, JSONObject> details;
    public final ArrayList<CatalogItem> recent, featured, series, tv, kids, movies;
    public final List<?> history, offline;

    public ShowHomeTask(HomePage home, int id, HomeFilter filter, HashMap<String, JSONObject> details, ArrayList<CatalogItem> recent,
            ArrayList<CatalogItem> featured, ArrayList<CatalogItem> series, ArrayList<CatalogItem> tv, ArrayList<CatalogItem> kids,
            List<?> history, ArrayList<CatalogItem> movies, List<?> offline) {
        this.home = home;
        this.id = id;
        this.filter = filter;
        this.details = details;
        this.recent = recent;
        this.featured = featured;
        this.series = series;
        this.tv = tv;
        this.kids = kids;
        this.history = history;
        this.movies = movies;
        this.offline = offline;
    }

    @Override
    public void run() {
        HomePage home = this.home;
        if (id != home.requestId || home.rowsLayout == null) {
            return;
        }
        home.detailCache.putAll(details);
        home.featuredItems.clear();
        home.featuredItems.addAll(featured);
        if (home.currentIndex >= featured.size()) {
            home.currentIndex = 0;
        }
        home.renderFeatured();
        // A second delivery (stored snapshot, then live data, or the reload when the home shows
        // again) refills rows whose titles stay in place, so the focused card and the scroll that
        // the back stack restored stay; other changes replace the rows.
        String[] titles = {"Continuar assistindo", "Adicionados recentemente", "Filmes", "Séries", "Atualizados recentemente", "Infantil", "Baixados"};
        List<?>[] lists = {history, recent, movies, tv, series, kids, offline};
        ArrayList<Integer> shown = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) if (!lists[i].isEmpty()) shown.add(i);
        boolean same = home.rowsLayout.getChildCount() == 2 * shown.size();
        for (int r = 0; same && r < shown.size(); r++) same = titles[shown.get(r)].equals(((TextView) home.rowsLayout.getChildAt(2 * r)).getText().toString());
        if (!same) home.rowsLayout.removeAllViews();
        for (int r = 0; r < shown.size(); r++) {
            List<CatalogItem> items = (List<CatalogItem>) lists[shown.get(r)];
            if (!same) {
                home.addRow(titles[shown.get(r)], items);
                continue;
            }
            RowAdapter adapter = (RowAdapter) ((RecyclerView) home.rowsLayout.getChildAt(2 * r + 1)).getAdapter();
            adapter.items.clear();
            adapter.items.addAll(items.subList(0, Math.min(24, items.size())));
            adapter.notifyDataSetChanged();
        }
        home.loaded = true;
        home.saveSnapshot(filter, featured, recent, series, kids);
        home.dismissPreparing();
    }
}
