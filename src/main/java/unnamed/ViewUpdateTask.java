/*
 * Runs one action on an EpisodesPanel, picked by the action code fixed at construction, so one
 * Runnable type serves every panel button and step. Codes 1 and 8 both toggle the series' favorite
 * in the session's cache database and then refresh the button. Code 2, and every code above 8,
 * opens the series through Model.open. Code 4 marks the panel active and loads its content; code 7
 * opens the season picker. All codes read and write the panel's fields directly, and code 4
 * touches views, so it has to run on the thread that owns those views.
 */
package unnamed;

import java.util.ArrayList;

public final class ViewUpdateTask implements Runnable {
    public final int action;
    public final EpisodesPanel holder;

    public ViewUpdateTask(EpisodesPanel panel, int idx) {
        this.action = idx;
        this.holder = panel;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                EpisodesPanel p0 = this.holder;
                // Code 0 only clears the active flag, which code 4 sets.
                p0.active = false;
                return;
            case 1:
                EpisodesPanel p1 = this.holder;
                IptvRepository repo = p1.session;
                AppDatabase db = repo.cacheDatabase;
                String cacheKey = repo.cacheKey;
                db.toggleFavorite(p1.series, cacheKey);
                p1.updateFavoriteButton();
                return;
            case 2:
                EpisodesPanel p2 = this.holder;
                Model.open(p2.activity, p2.series, p2.item.info);
                return;
            case 3:
                this.holder.prefetchVisibleThumbs();
                return;
            case 4:
                this.holder.active = true;
                // With seasons, loading goes through the activity's fetchAsync with SeriesCallback
                // codes 2, 0 and 1. Without seasons, episodes load inline below.
                if (this.holder.hasSeasons) {
                    EpisodesPanel p4 = this.holder;
                    p4.activity.fetchAsync(new SeriesCallback(p4, 2), new SeriesCallback(p4, 0), new SeriesCallback(p4, 1));
                } else {
                    // A null item skips the episode setup, but thumbnails are still prefetched.
                    if (this.holder.item != null) {
                        if (!this.holder.hasSeasons) {
                            this.holder.loadSeriesEpisodes();
                            // The resume button works only when a resume episode exists. Otherwise
                            // it is disabled, made unfocusable and dimmed to 0.42 alpha, and the
                            // progress bar is hidden (8 is View.GONE, 0 is View.VISIBLE).
                            boolean hasResume = this.holder.resumeEpisode != null;
                            this.holder.infoButton.setEnabled(hasResume);
                            this.holder.infoButton.setFocusable(hasResume);
                            this.holder.infoButton.setAlpha(hasResume ? 1.0F : 0.42F);
                            this.holder.loadingBar.setVisibility(hasResume ? 0 : 8);
                            if (hasResume) {
                                this.holder.infoButton.setContentDescription("Continuar " + this.holder.resumeEpisode.title);
                                int prog = 0;
                                // Progress is counted in thousandths and capped at 1000; a
                                // duration of zero or less leaves it at 0. Example: position 300
                                // of duration 1200 gives 300000 / 1200 = 250.
                                if (this.holder.resumeEpisode.duration > 0L) {
                                    long duration = this.holder.resumeEpisode.duration;
                                    long scaled = this.holder.resumeEpisode.position * 1000L;
                                    prog = (int) Math.min(1000L, scaled / duration);
                                }
                                this.holder.loadingBar.setProgress(prog);
                            }
                            this.holder.updateFavoriteButton();
                            DownloadQueue adp = this.holder.adapter;
                            int sz = adp.getItemCount();
                            // Rebinds every row with the "progress" payload instead of rebinding
                            // each row in full.
                            adp.notifyItemRangeChanged(0, sz, "progress");
                            // The activity gets its own list of the playlist, so later adds or
                            // removes on either list do not change the other.
                            this.holder.activity.currentList = new ArrayList(this.holder.playlist);
                        }
                    }
                    this.holder.prefetchVisibleThumbs();
                }
                return;
            case 5:
                this.holder.resumeSelection();
                return;
            case 6:
                this.holder.focusCurrentEpisode();
                return;
            case 7:
                // With no season keys, no picker is shown.
                if (!this.holder.item.episodeKeys.isEmpty()) {
                    int cnt = this.holder.item.episodeKeys.size();
                    String[] strs = new String[cnt];
                    int idx = 0;
                    while (idx < cnt) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Temporada ");
                        sb.append((String) this.holder.item.episodeKeys.get(idx));
                        strs[idx] = sb.toString();
                        ++idx;
                    }
                    // Preselects the current season. If the season is not among the keys, indexOf
                    // gives -1 and the first entry is chosen.
                    int curSel = Math.max(0, this.holder.item.episodeKeys.indexOf(this.holder.season));
                    // The chosen index goes to the panel through SwitchingIntConsumer with code 2.
                    ChoiceDialogs.showChoice(this.holder.activity, "Temporadas", strs, "layers", curSel, new SwitchingIntConsumer(this.holder, 2));
                }
                return;
            case 8:
                EpisodesPanel p8 = this.holder;
                IptvRepository repo2 = p8.session;
                AppDatabase db2 = repo2.cacheDatabase;
                String cacheKey2 = repo2.cacheKey;
                db2.toggleFavorite(p8.series, cacheKey2);
                p8.updateFavoriteButton();
                return;
            default:
                EpisodesPanel p9 = this.holder;
                Model.open(p9.activity, p9.series, p9.item.info);
                return;
        }
    }
}
