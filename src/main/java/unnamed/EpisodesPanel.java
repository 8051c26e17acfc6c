/*
 * Drives a series detail screen. It keeps episodes grouped by season, the current season, the
 * selected episode and the views it binds. selectSeason saves the old season's scroll state,
 * submits the new season's episodes and refreshes the season rows. playEpisode and resumeSelection
 * copy the playlist into the activity and pass the episode through its parental guard.
 * loadSeriesEpisodes reads watch history so resumeSelection can continue a partly watched episode.
 * The focus helpers retry until the target row is laid out.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.MainActivity;

import j$.util.Collection$_EL;
import j$.util.Map$_EL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class EpisodesPanel {
    public final MainActivity activity;
    public final CatalogItem series;
    public final ViewFactory uiFactory;
    public final IptvRepository session;
    /**
     * Holds the current season's episode rows, and the focus and prefetch code read rows from its
     * pipeline.currentList.
     */
    public final DownloadQueue adapter = new DownloadQueue(this);
    public final SearchResultsAdapter selectionHandler = new SearchResultsAdapter(this, 1);
    public static final ActivityConstants EMPTY_DECORATION = new ActivityConstants(1);
    public FrameLayout container;
    public RecyclerView seasonsList;
    public RecyclerView episodesList;
    public Button seasonsButton;
    public Button nextSeasonButton;
    public Button favoriteButton;
    public Button infoButton;
    public Button watchButton;
    public ImageView posterView;
    public TextView metaText;
    public TextView plotText;
    public TextView headerText;
    public TextView emptyText;
    public ProgressBar loadingBar;
    public boolean active = true;
    /**
     * Holds the ids already queued for a duration lookup. add returns false for a repeat, so each
     * id is queued at most once per panel.
     */
    public final HashSet pendingPrefetch = new HashSet<String>();
    /**
     * Stays empty until the first selectSeason, and while it is empty no scroll state is saved for
     * it.
     */
    public String season = "";
    public String selectedEpisodeId = "";
    public boolean hasSeasons;
    /**
     * Must be set before selectSeason or bindSeriesDetails, which read its fields without null
     * checks.
     */
    public SeriesEpisodes item;
    /**
     * Maps each season name to its episodes, in insertion order, and a missing season reads as an
     * empty list.
     */
    public final LinkedHashMap episodesBySeason = new LinkedHashMap();
    public final ArrayList playlist = new ArrayList();
    public final HashMap episodesById = new HashMap();
    /**
     * Set only by loadSeriesEpisodes, and only to an episode also found in playlist.
     */
    public CatalogItem resumeEpisode;
    public final HashMap scrollStates = new HashMap();

    public EpisodesPanel(MainActivity activity, CatalogItem series) {
        this.activity = activity;
        this.session = activity.appState;
        this.series = series;
        this.uiFactory = new ViewFactory(activity);
    }

    /**
     * Adds an icon only when icon is non-empty. "heart" uses IconDrawable with a fixed colour
     * value, "play" maps to the "triangle" shape of IconDrawable3, and other names pass through as
     * the shape.
     */
    public final Button createButton(String label, String icon, Runnable onClick) {
        Button button = this.uiFactory.createButton(label, null, null, onClick);
        button.setPadding(this.uiFactory.dp(10.0f), 0, this.uiFactory.dp(10.0f), 0);
        button.setTextSize(0, this.uiFactory.dp(16.0f));
        button.setCompoundDrawablePadding(this.uiFactory.dp(8.0f));
        button.setFocusableInTouchMode(false);
        if (!icon.isEmpty()) {
            Drawable drawable;
            if (icon.equals("heart")) {
                drawable = new IconDrawable(this.uiFactory.dp(22.0f), -328449, icon);
            } else {
                String iconType = icon.equals("play") ? "triangle" : icon;
                drawable = new IconDrawable3(this.uiFactory.dp(22.0f), 0, iconType);
            }
            button.setCompoundDrawables(drawable, null, null, null);
        }
        ViewFactory.applyRoundedBackground(button, false, this.uiFactory.dp(10.0f));
        return button;
    }

    /**
     * Reloads history first so resumeEpisode is current. With a resume episode, it plays that
     * playlist entry through a kind-0 DownloadTask and does not fall back. Without one, it plays
     * the first episode EpisodeFilter accepts in the current season, else the season's first
     * episode. An empty season plays nothing.
     */
    public final void resumeSelection() {
        loadSeriesEpisodes();
        if (this.resumeEpisode != null) {
            ArrayList candidates = this.playlist;
            Iterator episodeIterator = candidates.iterator();
            for (; episodeIterator.hasNext(); ) {
                CatalogItem episode = (CatalogItem) episodeIterator.next();
                if (episode.id.equals(this.resumeEpisode.id)) {
                    this.selectedEpisodeId = episode.id;
                    ArrayList playlistCopy = new ArrayList(candidates);
                    this.activity.currentList = playlistCopy;
                    this.activity.guardParental(episode, new DownloadTask(this, episode, 0));
                    return;
                }
            }
            return;
        }
        List seasonEpisodes = (List) Map$_EL.getOrDefault(this.episodesBySeason, this.season, Collections.EMPTY_LIST);
        // orElse evaluates its argument eagerly, so the isEmpty check is what keeps get(0) from
        // failing on an empty season.
        CatalogItem nextEpisode = (CatalogItem) Collection$_EL.stream(seasonEpisodes).filter(new EpisodeFilter(this, 0)).findFirst().orElse(seasonEpisodes.isEmpty() ? null : seasonEpisodes.get(0));
        if (nextEpisode != null) {
            playEpisode(nextEpisode);
        }
    }

    /**
     * Keeps the last matching row index, and with no match (e.g. after selectSeason clears the
     * selection) it focuses row 0.
     */
    public final void focusCurrentEpisode() {
        int selectedIndex = 0;
        for (int i = 0; i < this.adapter.size(); i++) {
            if (((CatalogItem) this.adapter.pipeline.currentList.get(i)).id.equals(this.selectedEpisodeId)) {
                selectedIndex = i;
            }
        }
        focusEpisode(selectedIndex);
    }

    /**
     * Ignores out-of-range indexes, including any index on an empty list. A row already laid out
     * is focused at once. Otherwise the list scrolls it to the top and posts a TaskRunnable
     * holding the index and the season at this moment.
     */
    public final void focusEpisode(int index) {
        if (index < 0 || index >= this.adapter.size()) {
            return;
        }
        String currentSeason = this.season;
        View view = this.episodesList.getLayoutManager().findViewByPosition(index);
        if (view != null) {
            view.requestFocus();
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.episodesList.getLayoutManager();
        // Also drops any pending saved state, so it cannot move the list back after this scroll.
        layoutManager.scrollToPositionWithOffset(index, 0);
        this.episodesList.post(new TaskRunnable(this, index, currentSeason, 10));
    }

    /**
     * Stops when the panel is inactive or the season has changed since scheduling. Otherwise it
     * focuses the row if it exists, or, while attempt is below 5, re-posts on the next animation
     * frame through a FocusRetryTask given this attempt value.
     */
    public final void retryFocus(int index, int attempt, String seasonName) {
        if (!this.active || !seasonName.equals(this.season)) {
            return;
        }
        View view = this.episodesList.getLayoutManager().findViewByPosition(index);
        if (view != null) {
            view.requestFocus();
        } else if (attempt < 5) {
            this.episodesList.postOnAnimation(new FocusRetryTask(this, index, seasonName, attempt, 1));
        }
    }

    /**
     * The activity gets a shallow copy of the whole playlist, so later edits to playlist do not
     * change it.
     */
    public final void playEpisode(CatalogItem episode) {
        if (!this.active) {
            return;
        }
        this.selectedEpisodeId = episode.id;
        ArrayList playlistCopy = new ArrayList(this.playlist);
        this.activity.currentList = playlistCopy;
        this.activity.guardParental(episode, new DownloadTask(this, episode, 3));
    }

    /**
     * Rebuilds episodesById from the episode history for the current cache key, keeping only
     * entries whose series_id equals this series id. resumeEpisode becomes the first kept entry,
     * in history order, with a positive position that isCompleted rejects and that PlaylistMatcher
     * finds in playlist. An empty playlist therefore yields no resume episode.
     */
    public final void loadSeriesEpisodes() {
        this.episodesById.clear();
        this.resumeEpisode = null;
        IptvRepository repository = this.session;
        AppDatabase database = repository.cacheDatabase;
        String cacheKey = repository.cacheKey;
        ArrayList history = database.listHistory(cacheKey, "episode", false);

        for (Object entry : history) {
            CatalogItem episode = (CatalogItem) entry;
            if (!this.series.id.equals(episode.data.optString("series_id"))) {
                continue;
            }
            this.episodesById.put(episode.id, episode);
            if (this.resumeEpisode != null || episode.position <= 0 || StringUtil.isCompleted(episode.position, episode.duration)) {
                continue;
            }
            if (Collection$_EL.stream(this.playlist).anyMatch(new PlaylistMatcher(episode, 1))) {
                this.resumeEpisode = episode;
            }
        }
    }

    /**
     * Queues duration lookups from the first visible row through at least four rows past it, up to
     * the last row. Example: visible rows 3..5 give rows 3..7. With nothing laid out, -1 becomes 0
     * and rows 0..4 are checked, capped at size-1.
     */
    public final void prefetchVisibleThumbs() {
        if (!this.active || this.episodesList == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.episodesList.getLayoutManager();
        int i = Math.max(0, layoutManager.findFirstVisibleItemPosition());
        int lastIndex = Math.min(this.adapter.size() - 1, Math.max(4 + i, layoutManager.findLastVisibleItemPosition()));
        for (; i <= lastIndex; i++) {
            CatalogItem episode = (CatalogItem) this.adapter.pipeline.currentList.get(i);
            if (SeriesEpisodes.getDurationText(episode.data).isEmpty()) {
                IptvRepository repository = this.session;
                // Because of the && order, an id enters pendingPrefetch only when no positive
                // duration is stored yet.
                if (repository.prefs.getLong(VideoDurations.durationKey(repository, episode), 0L) <= 0L && this.pendingPrefetch.add(episode.id)) {
                    VideoDurations.EXECUTOR.execute(new DownloadTask(this, episode, 4));
                }
            }
        }
    }

    public final void selectSeason(String seasonName) {
        // Saves the outgoing season's layout state so it can be looked up by name later, and skips
        // this on the first call.
        if (!this.season.isEmpty()) {
            this.scrollStates.put(this.season, this.episodesList.getLayoutManager().onSaveInstanceState());
        }

        this.season = seasonName;
        this.selectedEpisodeId = "";
        this.headerText.setText("Episódios");
        this.seasonsButton.setContentDescription("Temporadas — atual: " + seasonName);
        this.headerText.setText("Episódios · Temporada " + seasonName);
        this.episodesList.setContentDescription("Episódios da temporada " + seasonName);

        List seasonEpisodes = (List) Map$_EL.getOrDefault(this.episodesBySeason, seasonName, Collections.EMPTY_LIST);
        // This text replaces the earlier header texts, e.g. season "2" with 8 episodes shows
        // "Temporada 2 · 8 episódios".
        this.headerText.setText("Temporada " + seasonName + " · " + seasonEpisodes.size() + " episódios");
        ArrayList episodesCopy = new ArrayList(seasonEpisodes);
        CancelClickListener listener = new CancelClickListener(this, seasonName, 0);
        this.adapter.pipeline.submitList(episodesCopy, listener);
        // 0 is View.VISIBLE and 8 is View.GONE, so the empty note shows only for a season with no
        // episodes, and the next-season button is disabled only then.
        this.emptyText.setVisibility(seasonEpisodes.isEmpty() ? 0 : 8);
        this.nextSeasonButton.setEnabled(!seasonEpisodes.isEmpty());
        int seasonCount = this.item.episodeKeys.size();
        // Rebinds season rows 0..size-1 of item.episodeKeys with a "selection" payload instead of
        // a full change.
        this.selectionHandler.notifyItemRangeChanged(0, seasonCount, "selection");
    }

    public final void updateFavoriteButton() {
        this.favoriteButton.setTag("series-favorite");
        IptvRepository iptvRepository = this.session;
        // Favourite state comes from the cache database for the current cache key, and selection,
        // label and description all follow it.
        boolean z = iptvRepository.cacheDatabase.isFavorite(this.series, iptvRepository.cacheKey);
        this.favoriteButton.setSelected(z);
        this.favoriteButton.setText(z ? "Favoritado" : "Favorito");
        this.favoriteButton.setContentDescription(z ? "Remover série dos favoritos" : "Adicionar série aos favoritos");
    }

    public final void bindSeriesDetails() {
        MainActivity mainActivity = this.activity;
        // The header image uses the backdrop, and falls back to the cover when the backdrop is
        // empty.
        com.bumptech.glide.Glide.with(mainActivity).load(this.item.cover).fitCenter().into(this.posterView);
        HeaderValidator.setHeader(mainActivity, this.item.backdrop.isEmpty() ? this.item.cover : this.item.backdrop);
        String releaseDate = SeriesEpisodes.firstNonEmptyString(this.item.info, "releaseDate", "release_date", "year");
        JSONObject info = this.item.info;
        String quality = HomePage.firstNonEmptyString(info, "quality", "video_quality");
        if (quality.isEmpty()) {
            // Derive the quality label from the video height, else from a tag in the series name
            JSONObject video = info.optJSONObject("video");
            int height = 0;
            if (video != null) {
                height = video.optInt("height", 0);
            }
            // Explicit quality keys take precedence. Otherwise a positive height is bucketed:
            // 2160+ is 4K, 1080+ is FHD, 720+ is HD and the rest SD, so 1080 gives FHD and 719
            // gives SD.
            if (height > 0) {
                if (height >= 2160) {
                    quality = "4K";
                } else if (height >= 1080) {
                    quality = "FHD";
                } else if (height >= 720) {
                    quality = "HD";
                } else {
                    quality = "SD";
                }
            } else {
                // Only the first whole-word tag counts, uppercased with Locale.ROOT, so "Show
                // 720p" yields "720P". Without a tag the quality stays empty.
                Matcher matcher = Pattern.compile("(?i)\\b(4K|UHD|FHD|HD|SD|1080p|720p)\\b").matcher(this.series.name);
                if (matcher.find()) {
                    quality = matcher.group(1).toUpperCase(Locale.ROOT);
                } else {
                    quality = "";
                }
            }
        }
        // The season count part is filled only while hasSeasons is false, and otherwise an empty
        // string is passed.
        metaText.setText(VodControls.joinNonEmpty(
                releaseDate,
                quality,
                SeriesEpisodes.firstNonEmptyString(this.item.info, "genre"),
                this.hasSeasons ? "" : (this.item.episodeKeys.size() + " Temporadas")
        ));
        this.plotText.setText(SeriesEpisodes.firstNonEmptyString(this.item.info, "plot", "description"));
    }
}
