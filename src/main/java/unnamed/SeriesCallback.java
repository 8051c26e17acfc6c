/*
 * Serves the series panel in roles chosen by kind: run loads the series' info through the panel's
 * session, and accept either shows a failure text or turns the loaded JSON into seasons and
 * episodes and refreshes the panel from them.
 */
package unnamed;

import org.json.JSONObject;

/** A series' seasons: kind 2 loads them, 0 rebuilds the panel from them, 1 shows the failure. */
public final class SeriesCallback implements ProgressListener, ResultConsumer2 {
    public final EpisodesPanel panel;
    public final int kind;

    public SeriesCallback(EpisodesPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final Object run() throws Exception {
        return panel.session.loadVodInfo(panel.series);
    }

    @Override
    public final void accept(Object value) {
        if (kind == 1) {
            if (panel.emptyText != null) panel.emptyText.setText((String) value);
            return;
        }
        CatalogItem series = panel.series;
        try {
            // A JSON that cannot be turned into seasons ends with the no-episode message and
            // leaves the panel's lists as they were.
            panel.item = new SeriesEpisodes((JSONObject) value, series.imageUrl, series.id, series.name, series.categoryId);
        } catch (Exception e) {
            if (panel.emptyText != null) panel.emptyText.setText("Nenhum epis\u00f3dio dispon\u00edvel.");
            return;
        }
        panel.hasSeasons = false;
        // The loaded seasons fill the panel's lists, as openDetail does from cached info.
        panel.episodesBySeason.clear();
        // The playlist gathers every season's episodes in season-key order, so the watch and next
        // buttons are enabled only when some season has episodes.
        panel.playlist.clear();
        for (Object season : panel.item.episodeKeys) {
            java.util.ArrayList episodes = new java.util.ArrayList();
            for (Object episode : (java.util.List) panel.item.episodesBySeason.get(season)) episodes.add(new CatalogItem("episode", (JSONObject) episode));
            panel.episodesBySeason.put(season, episodes);
            panel.playlist.addAll(episodes);
        }
        panel.loadSeriesEpisodes();
        // With no seasons nothing is selected and the seasons button stays disabled.
        if (!panel.item.episodeKeys.isEmpty()) panel.selectSeason((String) panel.item.episodeKeys.get(0));
        panel.updateFavoriteButton();
        panel.nextSeasonButton.setEnabled(!panel.playlist.isEmpty());
        panel.watchButton.setEnabled(!panel.playlist.isEmpty());
        panel.seasonsButton.setEnabled(!panel.item.episodeKeys.isEmpty());
        panel.bindSeriesDetails();
    }
}
