/*
 * Holds the sports screen's state and fills its views from a cached match feed. reload() bumps
 * generation, cancels any earlier load and submits a task carrying the new token to
 * services.executor. prepare() fetches sports.php off the main thread and stores today's and
 * tomorrow's matches under two preference keys. readPlaylist() turns one key back into a Playlist,
 * and applyPlaylists() rebuilds games, the filtered list, the league list, the featured card and
 * the labels from two such playlists. The view fields must be assigned before applyPlaylists() or
 * buildLayout() runs, since those use them without null checks.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrivik.tv.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

/**
 * The sports area: today's and tomorrow's matches from the panel, filtered by state or league,
 * with a picker of the live channels that show a match. The feed is cached in the preferences
 * and reloaded every two minutes while the screen is shown.
 */
public final class ChannelPickerPresenter {
    public final MainActivity activity;
    public final ViewFactory viewFactory;
    public final IptvRepository services;
    public final ArrayList filterViews = new ArrayList();
    public final Runnable refreshTask;
    /**
     * Takes "live", "finished", "upcoming" or "league:" plus a league name; any other value keeps
     * every game in applyPlaylists().
     */
    public String selectedFilter = "live";
    public boolean active = true;
    public boolean pickerVisible;
    public int generation;
    public Future loadTask;
    public View refreshButton;
    public TextView statusLabel;
    public TextView liveLabel;
    public TextView infoLabel;
    public TextView emptyLabel;
    public MatchCardView featuredCard;
    public RecyclerView gamesList;
    public DownloadQueue gamesAdapter;
    public RecyclerView leaguesList;
    public LeaguesAdapter leaguesAdapter;
    public Dialog dialog;
    public LinearLayout optionsLayout;
    public View returnFocusView;
    public Object pendingChannel;
    public final ArrayList<GameInfo> games = new ArrayList<>();

    public ChannelPickerPresenter(MainActivity activity) {
        this.activity = activity;
        this.viewFactory = new ViewFactory(activity);
        this.services = activity.appState;
        this.refreshTask = new DispatchRunnable2(this, 8);
    }

    /**
     * Sets only the info label, to the current time converted to seconds.
     */
    public final void buildLayout() {
        infoLabel.setText(TimeSlot.formatTime(System.currentTimeMillis() / 1000L));
    }

    public final void setLoading(boolean loading) {
        // The null checks let this run before the views exist.
        if (statusLabel != null) statusLabel.setText(loading ? "Carregando jogos..." : "");
        if (refreshButton != null) refreshButton.setEnabled(!loading);
    }

    /** Reads the feed again off the main thread; only the newest read is shown. */
    public final void reload() {
        setLoading(true);
        // Two quick reloads give tokens such as 4 and 5; the first task is also cancelled, with
        // interruption if it has started.
        int token = ++generation;
        if (loadTask != null) loadTask.cancel(true);
        loadTask = services.executor.submit(new TaskRunnable3(token, 6, this));
    }

    /** Off the main thread: stores the panel's current feed, keeping the old copy on failure. */
    public final void prepare() {
        try {
            JSONObject data = services.apiGet("sports.php").optJSONObject("data");
            // A reply without data returns here, so both stored feeds keep their old contents.
            if (data == null) return;
            long now = System.currentTimeMillis();
            // Both keys get the same fetched_at in one edit. A missing today or tomorrow array
            // makes put() drop "matches", and readPlaylist() then falls back to an empty array.
            services.prefs.edit()
                    .putString("sports-v1", new JSONObject().put("fetched_at", now).put("matches", data.optJSONArray("today")).toString())
                    .putString("sports-tomorrow-v1", new JSONObject().put("fetched_at", now).put("matches", data.optJSONArray("tomorrow")).toString())
                    .apply();
        } catch (Exception ignored) {
            // the cached feed stays
        }
    }

    public final Playlist readPlaylist(String key) {
        try {
            // A missing key reads as "{}", which gives no matches and a fetched_at of 0.
            JSONObject stored = new JSONObject(services.prefs.getString(key, "{}"));
            JSONArray matches = stored.optJSONArray("matches");
            return new Playlist(matches != null ? matches : new JSONArray(), stored.optLong("fetched_at"));
        } catch (Exception e) {
            return new Playlist(new JSONArray(), 0L);
        }
    }

    public final void applyPlaylists(Playlist today, Playlist tomorrow) {
        // Games are rebuilt from scratch, today's before tomorrow's; entries that are not objects
        // are skipped.
        games.clear();
        for (Playlist list : new Playlist[] {today, tomorrow}) {
            for (int i = 0; i < list.matches.length(); i++) {
                JSONObject match = list.matches.optJSONObject(i);
                if (match != null) games.add(new GameInfo(match));
            }
        }
        ArrayList<GameInfo> shown = new ArrayList<>();
        ArrayList<GameInfo> leagues = new ArrayList<>();
        ArrayList<String> leagueNames = new ArrayList<>();
        for (GameInfo game : games) {
            // The first game seen for each league stands for it in the league list, in first-seen
            // order; games with an empty league are left out.
            if (!game.league.isEmpty() && !leagueNames.contains(game.league)) {
                leagueNames.add(game.league);
                leagues.add(game);
            }
            // State 1 counts as live and 3 as finished; upcoming is any other state. A "league:"
            // filter needs an exact name match.
            boolean keep = selectedFilter.startsWith("league:") ? selectedFilter.equals("league:" + game.league)
                    : selectedFilter.equals("live") ? game.state == 1
                    : selectedFilter.equals("finished") ? game.state == 3
                    : selectedFilter.equals("upcoming") ? game.state != 1 && game.state != 3 : true;
            if (keep) shown.add(game);
        }
        gamesAdapter.pipeline.submitList(shown, null);
        leaguesAdapter.items.clear();
        leaguesAdapter.items.addAll(leagues);
        leaguesAdapter.notifyDataSetChanged();
        // INVISIBLE keeps the card's space in the layout.
        if (shown.isEmpty()) {
            featuredCard.setVisibility(View.INVISIBLE);
        } else {
            featuredCard.bind(shown.get(0));
            featuredCard.setVisibility(View.VISIBLE);
        }
        liveLabel.setText(selectedFilter.equals("live") ? "AO VIVO" : selectedFilter.equals("finished") ? "ENCERRADOS"
                : selectedFilter.equals("upcoming") ? "PR\u00d3XIMOS" : "CAMPEONATOS");
        setLoading(false);
        // This replaces the empty text that setLoading(false) just set, for example with "3
        // jogos".
        statusLabel.setText(shown.isEmpty() ? "Nenhum jogo nesta categoria." : shown.size() + " jogos");
    }

    public final void loadImage(String url, ImageView view) {
        // A null or empty url clears any earlier image instead of loading.
        if (url == null || url.isEmpty()) view.setImageDrawable(null);
        else Glide.with(activity).load(url).fitCenter().into(view);
    }

    /** The live channels whose name contains the broadcaster's name. */
    public final List<CatalogItem> getChannels(String name) {
        ArrayList<CatalogItem> found = new ArrayList<>();
        // An empty name returns no channels; otherwise contains("") would match every channel.
        String wanted = StringUtil.normalize(name).trim();
        if (wanted.isEmpty()) return found;
        // Without a "live" entry the list is empty; hidden channels are skipped.
        for (CatalogItem channel : (List<CatalogItem>) services.categoryItems.getOrDefault("live", Collections.emptyList())) {
            if (!services.isHidden(channel) && StringUtil.normalize(channel.name).contains(wanted)) found.add(channel);
        }
        return found;
    }

    public final Dialog createDialog(View content, int width) {
        Dialog picker = new Dialog(activity);
        picker.setContentView(content);
        if (picker.getWindow() != null) {
            // ColorDrawable(0) is fully transparent, so only the content's own background shows.
            picker.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // The width is capped at the screen width, for example 1200 becomes 960 on a 960 px
            // screen; -2 is WRAP_CONTENT for the height.
            picker.getWindow().setLayout(Math.min(width, activity.getResources().getDisplayMetrics().widthPixels), -2);
        }
        return picker;
    }
}
