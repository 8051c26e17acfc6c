package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrivik.tv.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

/**
 * The videos screen: rows of titles found by a query each (a search row on top), loaded row by
 * row off the main thread from the catalogue and kept as snapshots. The newest load wins; rows of
 * older loads are dropped.
 */
public final class ChannelListView {
    public final MainActivity activity;
    public final IptvRepository repository;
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
    public long retryAt;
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
        playerView = new FrameLayout(activity);
        addRow(new VideoRowHolder(this, "Filmes", "filmes", false));
        addRow(new VideoRowHolder(this, "S\u00e9ries", "series", false));
        inputView = defaultInputView;
        visible = true;
        running = true;
        reload();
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
            return;
        }
        visible = false;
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
            String key = "videos|" + repository.cacheKey + "|" + StringUtil.normalize(row.searchQuery);
            pendingTasks.add(repository.fetchPool.submit(new UiTaskRunnable(this, key, row, requestGeneration, 8)));
        }
        updateState();
    }

    public final void rebindRows() {
        for (Object item : rows) ((VideoRowHolder) item).adapter.notifyDataSetChanged();
    }

    public final void applyItems(VideoRowHolder row, ArrayList<CatalogItem> items, boolean cached) {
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

    /** A search row for the typed text replaces the previous one on top. */
    public final void applyInput(EditText input, boolean focus) {
        String query = input.getText().toString().trim();
        if (query.isEmpty()) return;
        if (!rows.isEmpty() && ((VideoRowHolder) rows.get(0)).isNextRow) {
            rowsLayout.removeView(((VideoRowHolder) rows.remove(0)).rowLayout);
        }
        VideoRowHolder row = new VideoRowHolder(this, "Busca: " + query, query, true);
        rows.add(0, row);
        rowsLayout.addView(row.rowLayout, 0);
        refresh();
        if (focus) row.stateButton.requestFocus();
    }

    /** A list the user saved (favourites, watch later, history) as its own row. */
    public final void openSavedList(String key, String title) {
        ArrayList<CatalogItem> items = SnapshotStore.read(repository.prefs, key);
        VideoRowHolder row = new VideoRowHolder(this, title, key, false);
        addRow(row);
        applyItems(row, items != null ? items : new ArrayList<>(), true);
        row.focusItem(0);
    }

    /** Off the main thread: titles of the catalogue whose name or genre matches the query. */
    public final ArrayList<CatalogItem> fetch(String query) throws Exception {
        if (repository.categoryItems.isEmpty()) {
            retryAt = System.currentTimeMillis() + 5000L;
            throw new ServiceException("Cat\u00e1logo ainda carregando. Tente novamente em instantes.");
        }
        String wanted = StringUtil.normalize(query).trim();
        ArrayList<CatalogItem> found = new ArrayList<>();
        for (String kind : new String[] {"movie", "series"}) {
            for (CatalogItem item : (List<CatalogItem>) repository.categoryItems.getOrDefault(kind, Collections.emptyList())) {
                if (Thread.currentThread().isInterrupted()) throw new InterruptedException();
                if (repository.isHidden(item) || repository.isAdultContent(item)) continue;
                if (wanted.equals(kind.equals("movie") ? "filmes" : "series") || item.tags.contains(wanted)) found.add(item);
                if (found.size() >= 60) return found;
            }
        }
        return found;
    }

    public final long retryAfter() {
        return retryAt;
    }
}
