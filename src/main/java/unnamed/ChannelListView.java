package unnamed;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrivik.tv.MainActivity;

import java.util.ArrayList;
import java.util.concurrent.Future;

import org.json.JSONException;

/**
 * The videos screen: rows of videos found by a query each through the video search service
 * (a typed search or a saved list adds its row on top), loaded row by row off the main thread and
 * kept as snapshots. The newest load wins; rows of older loads are dropped. An address applied
 * from the search field plays in the web player at the top right, and goes to the history.
 */
public final class ChannelListView {
    public final MainActivity activity;
    public final IptvRepository repository;
    public final VideoLoader loader;
    public final ViewFactory factory;
    public final ArrayList rows = new ArrayList();
    public final ArrayList pendingTasks = new ArrayList();
    public boolean visible;
    public boolean running;
    public boolean active;
    public boolean loading;
    public boolean retryScheduled;
    public boolean refreshPending;
    public boolean showingCached;
    public boolean fullscreenActive;
    public boolean fullscreenChanged;
    public boolean keysCaptured;
    public int generation;
    public int requestGeneration;
    public int selectedIndex;
    public int focusPosition;
    public EditText inputView;
    public EditText defaultInputView;
    public Button headerButton;
    public TextView cachedNoticeView;
    public LinearLayout rowsLayout;
    public FrameLayout playerView;
    public View focusView;
    public View focusAbove;
    public View focusBelow;
    public VideoRowHolder focusedRow;

    public ChannelListView(MainActivity activity) {
        this.activity = activity;
        this.repository = activity.appState;
        this.loader = new VideoLoader(repository);
        this.factory = new ViewFactory(activity);
    }

    public final int dp(float value) {
        return factory.dp(value);
    }

    public final TextView createLabel(String text, float size, int color) {
        return factory.createText(text, size, color);
    }

    public final Button createButton(String text, String icon, Runnable action) {
        Button button = LayoutHelper.createButton(activity, text, icon.isEmpty() ? null : icon, false, action);
        button.setTextSize(0, dp(15.0f));
        return button;
    }

    public final void show() {
        activity.switchScreen("videos", true);
        activity.onLeaveAction = new ControllerActionRunnable(this, 0);
        activity.introSkipAction = new ControllerActionRunnable(this, 1);
        LayoutHelper.applyScreenBackground(activity);
        LinearLayout header = activity.newRow();
        defaultInputView = activity.createInput("Buscar v\u00eddeos", false);
        defaultInputView.setTag("videos-search");
        header.addView(defaultInputView, new LinearLayout.LayoutParams(0, dp(46.0f), 1));
        headerButton = createButton("Buscar", "search", () -> applyInput(inputView, true));
        headerButton.setTag("videos-search-button");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(130.0f), dp(46.0f));
        lp.leftMargin = dp(10.0f);
        header.addView(headerButton, lp);
        activity.contentLayout.addView(header, new LinearLayout.LayoutParams(-1, -2));
        cachedNoticeView = createLabel("", 13.0f, -4404250);
        cachedNoticeView.setVisibility(View.GONE);
        activity.contentLayout.addView(cachedNoticeView, new LinearLayout.LayoutParams(-1, -2));
        ScrollView scroll = new ScrollView(activity);
        rowsLayout = activity.createColumn();
        scroll.addView(rowsLayout);
        activity.contentLayout.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        // Hidden until something plays; the full-screen switch makes it fill the root.
        playerView = new FrameLayout(activity);
        playerView.setTag("videos-player-frame");
        playerView.setBackground(LayoutHelper.createRoundedDrawable(activity, -16777216, -14008740, 10));
        playerView.setVisibility(View.GONE);
        activity.rootLayout.addView(playerView, playerFrame());
        addRow(new VideoRowHolder(this, "Trailers", "trailer", false));
        addRow(new VideoRowHolder(this, "Bastidores", "bastidores", false));
        inputView = defaultInputView;
        visible = true;
        running = true;
        active = true;
        reload();
        defaultInputView.requestFocus();
    }

    public final void addRow(VideoRowHolder row) {
        rows.add(row);
        rowsLayout.addView(row.rowLayout);
    }

    /** Leaves the full-screen preview first; otherwise closes the screen. */
    public final void hide() {
        if (fullscreenActive) {
            fullscreenActive = false;
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.setFullscreen(false);
            playerView.setLayoutParams(playerFrame());
            return;
        }
        visible = false;
        active = false;
        if (focusView != null) ((WebView) focusView).loadUrl("about:blank");
        activity.popup = null;
        activity.onBackPressed();
    }

    public final void stop() {
        new ControllerActionRunnable(this, 0).run();
        visible = false;
    }

    public final void reload() {
        requestGeneration = ++generation;
        for (Object task : pendingTasks) ((Future) task).cancel(true);
        pendingTasks.clear();
        for (Object item : rows) {
            VideoRowHolder row = (VideoRowHolder) item;
            row.active = false;
            row.finished = false;
            row.loading = false;
        }
        refresh();
    }

    /** Starts the rows that have neither loaded nor are loading. */
    public final void refresh() {
        if (!running) return;
        retryScheduled = false;
        for (Object item : rows) {
            VideoRowHolder row = (VideoRowHolder) item;
            if (row.active || row.finished) continue;
            row.active = true;
            row.loading = false;
            row.stateButton.setText("Carregando v\u00eddeos...");
            row.stateButton.setVisibility(View.VISIBLE);
            // A saved list's row reads its list; a search row its last results, else the service.
            String key = row.searchQuery.startsWith("youtube_") ? row.searchQuery
                    : "videos|" + repository.cacheKey + "|" + StringUtil.normalize(row.searchQuery);
            pendingTasks.add(repository.fetchPool.submit(new UiTaskRunnable(this, key, row, requestGeneration, 8)));
        }
        updateState();
    }

    public final void rebindRows() {
        for (Object item : rows) ((VideoRowHolder) item).adapter.notifyDataSetChanged();
    }

    public final void applyItems(VideoRowHolder row, ArrayList<VideoEntry> items, boolean cached) {
        showingCached |= cached;
        row.items = items;
        row.shownCount = 0;
        row.finished = true;
        row.loadNextPage();
        row.stateButton.setText(items.isEmpty() ? "Nenhum v\u00eddeo encontrado." : "");
        row.stateButton.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        if (row.pendingFocusPosition >= 0 && !items.isEmpty()) row.focusItem(row.pendingFocusPosition);
    }

    public final void updateState() {
        boolean busy = false;
        for (Object item : rows) busy |= ((VideoRowHolder) item).active;
        loading = busy;
        cachedNoticeView.setVisibility(showingCached ? View.VISIBLE : View.GONE);
    }

    public final void moveRow(int rowIndex, int itemIndex) {
        if (rowIndex < 0) {
            headerButton.requestFocus();
        } else if (rowIndex < rows.size()) {
            ((VideoRowHolder) rows.get(rowIndex)).focusItem(itemIndex);
        }
    }

    /**
     * An address plays in the web player and goes first into the history; other text adds a
     * search row on top.
     */
    public final void applyInput(EditText input, boolean focus) {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) return;
        if (!text.startsWith("http://") && !text.startsWith("https://")) {
            putRow(new VideoRowHolder(this, text, text, false), focus);
            return;
        }
        if (focusView == null) {
            RemoteControlWebView player = new RemoteControlWebView(this, activity);
            WebSettings settings = player.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            player.setTag("videos-player");
            // The remote's keys reach the page through the focused view.
            player.setFocusable(true);
            playerView.addView(player, new FrameLayout.LayoutParams(-1, -1));
            focusView = player;
        }
        ((WebView) focusView).loadUrl(text);
        playerView.setVisibility(View.VISIBLE);
        playerView.setClipToOutline(true);
        activity.contentLayout.setPadding(dp(24.0f), dp(16.0f), dp(468.0f), dp(12.0f));
        // Up leaves the player for the header, down for where the video was chosen.
        View from = activity.getCurrentFocus();
        focusAbove = headerButton;
        focusBelow = from != null && from != focusView && from != inputView ? from : headerButton;
        VideoEntry played = new VideoEntry("", text, "", text);
        for (Object row : rows) {
            for (Object video : ((VideoRowHolder) row).items) {
                if (((VideoEntry) video).url.equals(text)) played = (VideoEntry) video;
            }
        }
        ArrayList<VideoEntry> history = SnapshotStore.read(repository.prefs, "youtube_history");
        if (history == null) history = new ArrayList<>();
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).url.equals(text)) history.remove(i);
        }
        history.add(0, played);
        try {
            SnapshotStore.write("youtube_history", new ArrayList<>(history.subList(0, Math.min(50, history.size()))), repository.prefs);
        } catch (JSONException e) {
            android.util.Log.w("VideosFeed", "Hist\u00f3rico n\u00e3o salvo", e);
        }
        // Posted: the menu's dialog hands the focus back to its card when it has closed.
        if (focus) focusView.post(focusView::requestFocus);
    }

    /** A list the user keeps (favourites, watch later, history) as a row on top. */
    public final void openSavedList(String key, String title) {
        if (SnapshotStore.read(repository.prefs, key) == null) {
            try {
                SnapshotStore.write(key, new ArrayList<>(), repository.prefs);
            } catch (JSONException e) {
                return;
            }
        }
        putRow(new VideoRowHolder(this, title, key, false), true);
    }

    /** A row on top, in place of one of the same query; its first video gets the focus once loaded. */
    private void putRow(VideoRowHolder row, boolean focus) {
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (((VideoRowHolder) rows.get(i)).searchQuery.equals(row.searchQuery)) {
                rowsLayout.removeView(((VideoRowHolder) rows.remove(i)).rowLayout);
            }
        }
        rows.add(0, row);
        rowsLayout.addView(row.rowLayout, 0);
        // Back to the top (after a closing menu has focused its card), so the new row shows its title.
        View scroll = (View) rowsLayout.getParent();
        scroll.post(() -> scroll.scrollTo(0, 0));
        refresh();
        if (focus) row.focusItem(0);
    }

    private FrameLayout.LayoutParams playerFrame() {
        FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams(dp(420.0f), dp(236.0f), Gravity.TOP | Gravity.END);
        frame.topMargin = dp(16.0f);
        frame.rightMargin = dp(24.0f);
        return frame;
    }
}
