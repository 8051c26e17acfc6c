package unnamed;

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
        // A second delivery (stored snapshot, then live data) replaces the rows of the first.
        home.rowsLayout.removeAllViews();
        home.addRow("Continuar assistindo", (List<CatalogItem>) history);
        home.addRow("Adicionados recentemente", recent);
        home.addRow("Filmes", movies);
        home.addRow("Séries", tv);
        home.addRow("Atualizados recentemente", series);
        home.addRow("Infantil", kids);
        home.addRow("Baixados", (List<CatalogItem>) offline);
        home.loaded = true;
        home.saveSnapshot(filter, featured, recent, series, kids);
        home.dismissPreparing();
    }
}
