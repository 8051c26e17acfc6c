/*
 * Builds and drives the live-TV screen. loadData lays out either a portrait column or a fixed
 * 1280×720 landscape guide over a full-screen player container, then bindContent fills the
 * category list and reload is called. Choosing a channel shows its name and logo and renders its
 * schedule from scheduleCache; when the schedule is not cached, a ScheduleLoadTask is posted after
 * 280 ms. The scheduleGeneration and loadGeneration counters are bumped by each new request and by
 * pause, and handed to posted tasks when those are created. onKey and moveFocus move focus between
 * the category list, the channel grid and the header and EPG buttons.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.MainActivity;

import j$.util.Comparator$_CC;
import j$.util.List$_EL;
import j$.util.concurrent.ConcurrentMap$_EL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LiveTvScreen extends ContentCatalog {

    /**
     * Incremented by each showChannelInfo and by pause; the value is handed to the
     * ScheduleLoadTask created for that request.
     */
    public int scheduleGeneration;
    public LinearLayout scheduleList;
    public ScrollView scheduleScroll;
    public CatalogItem currentChannel;
    /**
     * Identity of what the schedule panel shows: channel id plus the program JSON text or
     * "loading". renderSchedule returns early when it is unchanged.
     */
    public String lastScheduleKey = "";
    /**
     * Schedules keyed by channel id; showChannelInfo renders a hit directly and posts no load
     * task.
     */
    public final LruMap scheduleCache = new LruMap(48, 0.75f, true, 1);
    /**
     * Incremented by moveFocus and pause; a deferred focus runnable receives the value current
     * when it was posted.
     */
    public int loadGeneration;
    /**
     * Delayed schedule task still queued on the main handler, removed before a new one is posted
     * and on pause.
     */
    public ScheduleLoadTask pendingRunnable;
    public Future pendingFuture;

    public Button guideButton;
    public Button audioButton;
    public CatalogItem selectedChannel;
    /**
     * Last focused rows of the category list and of the channel grid, clamped in moveFocus and
     * used to return focus when moving between the two lists.
     */
    public int lastCategoryIndex;
    public int lastGridIndex;
    public Button homeButton;
    public Button searchButton;
    public Button favoritesButton;
    public Button settingsButton;
    public static final int ZERO_INDEX;
    public FrameLayout epgCard;
    public ImageView channelLogo;
    public TextView channelNameText;
    public Button watchButton;
    public Button categoryPicker;
    public TextView titleText;
    public TextView infoText;
    public TextView subtitleText;
    public TextView detailText;
    public ProgressBar timelineProgress;
    public FrameLayout previewContainer;

    static {
        ZERO_INDEX = 0;
    }

    public LiveTvScreen(MainActivity meuActivity) {
        super(meuActivity, "live");
        this.scale = new ViewFactory(meuActivity);
    }

    /**
     * Assigned in the constructor; converts the layout's dp values and builds the landscape texts
     * and buttons.
     */
    public final ViewFactory scale;

    @Override
    public final void loadData() {
        LiveTvScreen live = this;
        MainActivity activity = live.activity;
        // Portrait builds a single column; the branch below builds absolutely positioned landscape
        // views.
        boolean portrait = LayoutHelper.isPortrait(activity);
        ViewFactory scale = live.scale;
        if (portrait) {
            // Layout vertical (mobile).
            activity.switchScreen("live", true);
            activity.liveScreen = live;
            activity.onLeaveAction = new ActionDispatcher(live, 7);
            activity.introSkipAction = new ActionDispatcher(live, 18);
            activity.contentLayout.setPadding(0, 0, 0, 0);
            LayoutHelper.applyScreenBackground(activity);
            LayoutHelper.buildHeader(activity, "Ao vivo");
            LinearLayout column = activity.createColumn();
            column.setPadding(scale.dp(16f), scale.dp(10f), scale.dp(16f), 0);
            activity.contentLayout.addView(column, new LinearLayout.LayoutParams(-1, 0, 1f));
            column.addView(titleText = LayoutHelper.createLabel(activity, "Ao vivo", 26f),
                    new LinearLayout.LayoutParams(-1, scale.dp(42f)));
            searchInput = activity.createInput("Buscar canais", false);
            searchInput.setTag("live-query");
            searchInput.setTextSize(14f);
            searchInput.setBackground(LayoutHelper.createButtonBackground(activity, false));
            column.addView(searchInput, new LinearLayout.LayoutParams(-1, scale.dp(44f)));
            categoryList = new RecyclerView(activity);
            categoryList.setTag("catalog-categories");
            categoryList.setId(View.generateViewId());
            categoryList.setLayoutManager(new LinearLayoutManager(activity));
            categoryList.setItemAnimator(null);
            TextView categoryLabel = LayoutHelper.createLabel(activity, "Categoria", 12f);
            categoryLabel.setTextColor(-4537648);
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(-1, -2);
            labelParams.topMargin = scale.dp(14f);
            labelParams.bottomMargin = scale.dp(6f);
            column.addView(categoryLabel, labelParams);
            categoryPicker = LayoutHelper.createButton(activity, "Todos os canais", null, false, new ActionDispatcher(live, 5));
            categoryPicker.setTag("live-category-picker");
            categoryPicker.setSingleLine(false);
            categoryPicker.setMaxLines(2);
            categoryPicker.setGravity(8388627);
            categoryPicker.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale.dp(15f));
            categoryPicker.setPadding(scale.dp(16f), scale.dp(10f), scale.dp(16f), scale.dp(10f));
            categoryPicker.setCompoundDrawables(null, null, new IconDrawable(scale.dp(20f), -394759, "chevron-down"), null);
            categoryPicker.setCompoundDrawablePadding(scale.dp(12f));
            categoryPicker.setMinHeight(scale.dp(54f));
            column.addView(categoryPicker, new LinearLayout.LayoutParams(-1, -2));
            column.addView(countView = LayoutHelper.createLabel(activity, "", 12f),
                    new LinearLayout.LayoutParams(-1, scale.dp(30f)));
            ViewGroup gridHolder = new FrameLayout(activity);
            column.addView(gridHolder, new LinearLayout.LayoutParams(-1, 0, 1f));
            contentList = new RecyclerView(activity);
            contentList.setTag("catalog-grid");
            contentList.setId(View.generateViewId());
            contentList.setLayoutManager(new LinearLayoutManager(activity));
            contentList.setItemAnimator(null);
            adapter = new ChannelListAdapter(live);
            contentList.setAdapter(adapter);
            gridHolder.addView(contentList, new FrameLayout.LayoutParams(-1, -1));
            emptyView = LayoutHelper.createLabel(activity, "Carregando canais…", 14f);
            emptyView.setGravity(Gravity.CENTER);
            gridHolder.addView(emptyView, new FrameLayout.LayoutParams(-1, -1));
            // These EPG and player views are created but not added to the column. showChannelInfo
            // and renderSchedule still write to them, so they must exist in this layout too.
            previewContainer = new FrameLayout(activity);
            epgCard = new FrameLayout(activity);
            channelLogo = new ImageView(activity);
            channelNameText = LayoutHelper.createLabel(activity, "", 16f);
            scheduleScroll = new ScrollView(activity);
            scheduleList = activity.createColumn();
            scheduleScroll.addView(scheduleList);
            watchButton = LayoutHelper.createButton(activity, "Assistir", "play", true, new ActionDispatcher(live, 6));
            guideButton = LayoutHelper.createButton(activity, "Programação", "calendar", false, new ActionDispatcher(live, 8));
            audioButton = LayoutHelper.createButton(activity, "Áudio", "audio", false, new StaticAction(0));
            homeButton = LayoutHelper.createButton(activity, "Início", "home", false, new ActionDispatcher(live, 9));
            searchButton = LayoutHelper.createButton(activity, "Buscar", "search", false, new ActionDispatcher(live, 10));
            favoritesButton = LayoutHelper.createButton(activity, "Favoritos", "heart", false, new ActionDispatcher(live, 11));
            // Portrait has no separate settings button, so this field refers to the home button.
            settingsButton = homeButton;
            infoText = LayoutHelper.createLabel(activity, "", 12f);
            subtitleText = LayoutHelper.createLabel(activity, "", 12f);
            detailText = LayoutHelper.createLabel(activity, "", 12f);
            LayoutHelper.createLabel(activity, "", 12f);
            LayoutHelper.createLabel(activity, "", 12f);
            timelineProgress = new ProgressBar(activity);
            activity.titleView = LayoutHelper.createLabel(activity, "", 12f);
            // bindContent installs the category adapter before reload. The text-change listener
            // uses dispatcher code 12 here and 17 in landscape.
            bindContent();
            activity.onTextChanged(searchInput, new ActionDispatcher(live, 12));
            reload();
            return;
        }
        activity.switchScreen("live", true);
        activity.liveScreen = live;
        activity.onLeaveAction = new ActionDispatcher(live, 7);
        activity.introSkipAction = new ActionDispatcher(live, 18);
        // Landscape replaces the whole root: everything previously in rootLayout is removed before
        // the player and guide are added.
        activity.rootLayout.removeAllViews();

        // Player no fundo, preenchendo a tela inteira.
        previewContainer = new FrameLayout(activity);
        previewContainer.setTag("live-preview");
        // Added first, the preview sits beneath the guide, and the activity's player container
        // points at it so playback renders behind the guide.
        activity.rootLayout.addView(previewContainer, new FrameLayout.LayoutParams(-1, -1));
        activity.playerContainer = previewContainer;

        FrameLayout root = new FrameLayout(activity);
        root.setTag("lumi-live-guide");
        root.setBackgroundColor(-15987439);
        // The guide is a fixed 1280×720 dp canvas centred in the root; every placeView coordinate
        // below is in that space.
        activity.rootLayout.addView(root, new FrameLayout.LayoutParams(scale.dp(1280f), scale.dp(720f), Gravity.CENTER));
        activity.rootLayout.setBackgroundColor(-15987439);

        // Fundo atras do guia.
        View backdrop = new BackgroundImageView(activity, com.maxflash.tv.R.drawable.disney_background);
        backdrop.setAlpha(0.25f);
        root.addView(backdrop, new FrameLayout.LayoutParams(-1, -1));

        placeView(root, new LogoView(activity), 30, 10, 180, 44);

        String[] labels = {"INÍCIO", "TV AO VIVO", "FILMES", "SÉRIES", "INFANTIL"};
        Runnable[] actions = {new ActionDispatcher(live, 19), new ActionDispatcher(live, 20), new ActionDispatcher(live, 0),
                new ActionDispatcher(live, 1), new ActionDispatcher(live, 2)};
        // labels and actions are parallel arrays of five, so button i gets labels[i] and
        // actions[i]. Tab 1 is this screen, so it alone is selected and filled. Positions step by
        // 117; for example, i = 4 sits at x = 703 and ends at 815.
        for (int i = 0; i < 5; i++) {
            Button nav = scale.createButton(labels[i], null, Builders.withIndex(i, "live-nav-"), actions[i]);
            nav.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale.dp(16f));
            nav.setPadding(0, 0, 0, 0);
            nav.setSelected(i == 1);
            int navColor = i == 1 ? -14408146 : Color.TRANSPARENT;
            nav.setBackground(new RoundedBackground2(scale.dp(22f), navColor));
            placeView(root, nav, i * 117 + 235, 12, 112, 40);
            // The first tab becomes homeButton, the focus target when moving up from the first
            // category row.
            if (i == 0) live.homeButton = nav;
            nav.setOnKeyListener(new DpadDownListener(live, 0));
        }
        live.searchButton = live.createHeaderButton("Buscar", "search", new ActionDispatcher(live, 3));
        live.favoritesButton = live.createHeaderButton("Favoritos", "heart", new ActionDispatcher(live, 4));
        live.settingsButton = live.createHeaderButton("Configurações", "settings", new ActivityActionRunnable(activity, 5));
        // The three icon buttons are 42 wide and 53 apart, spanning x = 1090 to 1238.
        placeView(root, live.searchButton, 1090, 12, 42, 40);
        placeView(root, live.favoritesButton, 1143, 12, 42, 40);
        placeView(root, live.settingsButton, 1196, 12, 42, 40);

        // Departamentos.
        placeView(root, scale.createText("TV ao vivo", 28, Color.WHITE), 35, 72, 325, 44);
        categoryList = new RecyclerView(activity);
        categoryList.setId(View.generateViewId());
        categoryList.setTag("catalog-categories");
        categoryList.setLayoutManager(new LinearLayoutManager(activity));
        categoryList.setItemAnimator(null);
        placeView(root, categoryList, 30, 125, 330, 568);

        placeView(root, titleText = scale.createText("Todos os canais", 20, Color.WHITE), 377, 79, 235, 29);
        placeView(root, countView = scale.createText("", 15, -5263174), 377, 108, 230, 24);
        placeView(root, scale.createText("Buscar canal", 14, -5263174), 610, 73, 220, 22);
        searchInput = activity.createInput("Buscar...", false);
        searchInput.setTag("live-query");
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale.dp(18f));
        searchInput.setPadding(scale.dp(15f), 0, scale.dp(12f), 0);
        searchInput.setSingleLine(true);
        searchInput.setBackground(new RoundedBackground2(scale.dp(8f), -15066335));
        placeView(root, searchInput, 610, 98, 220, 45);

        // Grade principal.
        contentList = new RecyclerView(activity);
        contentList.setId(View.generateViewId());
        contentList.setTag("catalog-grid");
        contentList.setLayoutManager(new LinearLayoutManager(activity));
        contentList.setItemAnimator(null);
        placeView(root, contentList, 375, 153, 455, 540);
        adapter = new ChannelListAdapter(this);
        contentList.setAdapter(adapter);

        emptyView = scale.createText("Preparando canais…", 18, -5263174);
        emptyView.setGravity(Gravity.CENTER);
        placeView(root, emptyView, 375, 230, 455, 100);

        // Painel EPG.
        epgCard = new FrameLayout(activity);
        epgCard.setTag("live-epg-card");
        epgCard.setBackground(ColorConstants.roundedRect(scale.dp(16f), -14671576, 0));
        placeView(root, epgCard, 845, 72, 385, 621);
        channelLogo = new ImageView(activity);
        channelLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        channelLogo.setTag("live-epg-logo");
        placeView(epgCard, channelLogo, 18, 18, 64, 60);
        channelNameText = scale.createText("Selecione um canal", 20, Color.WHITE);
        channelNameText.setMaxLines(2);
        placeView(epgCard, channelNameText, 88, 19, 279, 60);
        LabelView scheduleTitle = scale.createText("Programação", 18, -16221959);
        placeView(epgCard, scheduleTitle, 18, 94, 350, 28);
        scheduleScroll = new ScrollView(activity);
        scheduleScroll.setTag("live-schedule-scroll");
        scheduleScroll.setFillViewport(true);
        scheduleScroll.setFocusable(true);
        placeView(epgCard, scheduleScroll, 18, 128, 349, 423);
        scheduleList = activity.createColumn();
        scheduleScroll.addView(scheduleList, new FrameLayout.LayoutParams(-1, -2));
        watchButton = scale.createButton("Assistir", "play", "live-tv", new ActionDispatcher(live, 14));
        guideButton = scale.createButton("Guia", "calendar", "live-epg", new ActionDispatcher(live, 15));
        audioButton = scale.createButton("Áudio", null, "live-audio", new ActionDispatcher(live, 16));
        placeView(epgCard, watchButton, 18, 566, 130, 40);
        placeView(epgCard, guideButton, 156, 566, 105, 40);
        placeView(epgCard, audioButton, 269, 566, 98, 40);
        // The audio button stays disabled and out of the focus order in landscape.
        audioButton.setEnabled(false);
        audioButton.setFocusable(false);

        activity.titleView = scale.createText("", 14, -5263174);
        activity.titleView.setTag("live-player-status");
        placeView(root, activity.titleView, 375, 695, 455, 23);

        infoText = scale.createText("", 14, Color.WHITE);
        subtitleText = scale.createText("", 14, Color.WHITE);
        detailText = scale.createText("", 14, Color.WHITE);
        scale.createText("", 14, Color.WHITE);
        scale.createText("", 14, Color.WHITE);
        timelineProgress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 1000 matches the per-mille progress computed in renderSchedule.
        timelineProgress.setMax(1000);

        // Down from the search field goes to the grid, and left from Watch returns to it.
        searchInput.setNextFocusDownId(contentList.getId());
        searchInput.setOnKeyListener(new DpadDownListener(live, 1));
        watchButton.setNextFocusLeftId(contentList.getId());
        bindContent();
        activity.onTextChanged(searchInput, new ActionDispatcher(live, 17));
        reload();
    }

    /**
     * Coordinates are in the 1280×720 design space and are converted by HeaderValidator.placeView
     * using this screen's scale.
     */
    public final void placeView(FrameLayout parent, View child, int x, int y, int width, int height) {
        HeaderValidator.placeView(parent, child, scale, x, y, width, height);
    }

    public final void selectCategory(CategoryItem category) {
        // Dispatcher code 22 applies the category. For names that StringUtil.isAdult flags, it
        // runs only through activity.requirePin; otherwise it runs at once.
        Runnable applyCategory = new ClickAction(this, category, 22);
        if (StringUtil.isAdult(category.name)) {
            activity.requirePin(applyCategory);
            return;
        }
        applyCategory.run();
    }

    @Override
    public final void bindContent() {
        // Three fixed entries come first, then the live categories from appState.categoryNames,
        // skipping ids listed in the hidden_live preference set.
        ArrayList categories = new ArrayList();
        categories.add(new CategoryItem("all", "Todos os canais"));
        categories.add(new CategoryItem("fav", "★ Favoritos"));
        categories.add(new CategoryItem("recent", "Histórico"));
        IptvRepository appState = this.appState;
        for (CategoryItem liveCategory : (List<CategoryItem>) ConcurrentMap$_EL.getOrDefault(appState.categoryNames, "live", Collections.emptyList())) {
            if (!appState.prefs.getStringSet("hidden_live", Collections.emptySet()).contains(liveCategory.id)) {
                categories.add(liveCategory);
            }
        }
        categoryList.setAdapter(new CategoryAdapter(this, categories));
        // The picker text changes only when a category id matches the selected one; otherwise it
        // keeps its previous label.
        if (categoryPicker != null) {
            for (Object value : categories) {
                CategoryItem category = (CategoryItem) value;
                if (category.id.equals(this.category)) {
                    categoryPicker.setText(category.name);
                    categoryPicker.setContentDescription("Categoria: " + category.name + ". Toque para escolher.");
                    break;
                }
            }
        }
    }

    @Override
    public final void pause() {
        // Bumping both counters gives every already-posted focus or schedule task an older
        // generation; the queued runnable is also removed and any running future is cancelled with
        // interruption.
        loadGeneration++;
        scheduleGeneration++;
        LiveTvScreen liveTvScreen = this;
        ScheduleLoadTask runnable = liveTvScreen.pendingRunnable;
        if (runnable != null) {
            liveTvScreen.activity.mainHandler.removeCallbacks(runnable);
        }
        Future future = liveTvScreen.pendingFuture;
        if (future != null) {
            future.cancel(true);
        }
        super.pause();
        // The activity's reference is cleared only if it still points here, so another screen that
        // already registered itself is left in place.
        if (liveTvScreen.activity.liveScreen == liveTvScreen) {
            liveTvScreen.activity.liveScreen = null;
        }
    }

    @Override
    public final void resume() {
        LiveTvScreen live = this;
        MainActivity activity = live.activity;
        activity.liveScreen = live;
        super.resume();
        // Reset after super.resume so this screen's preview container is the one in effect.
        activity.playerContainer = previewContainer;
    }

    public final void moveFocus(RecyclerView recycler, int index) {
        // Each call takes a new generation, so a deferred focus from an earlier call carries an
        // older value than loadGeneration.
        int generation = ++loadGeneration;
        int itemCount = recycler.getAdapter() == null ? 0 : recycler.getAdapter().getItemCount();
        // With an empty list, focus falls back to the search button.
        if (itemCount == 0) {
            searchButton.requestFocus();
            return;
        }
        // Clamped to the list and stored as that list's last position; for example, 12 with 10
        // items becomes 9, and -1 becomes 0.
        int clamped = Math.max(0, Math.min(index, itemCount - 1));
        if (recycler == contentList) {
            lastGridIndex = clamped;
        } else {
            lastCategoryIndex = clamped;
        }
        View child = recycler.getLayoutManager().findViewByPosition(clamped);
        if (child != null) {
            child.requestFocus();
            return;
        }
        // A linha ainda nao existe: rola ate ela e foca depois do layout.
        recycler.scrollToPosition(clamped);
        // The focus attempt runs on the next animation frame, after scrollToPosition has had a
        // chance to lay the row out.
        recycler.postOnAnimation(new ScrollFocusRunnable(this, generation, recycler, clamped, 0));
    }

    public final Button createHeaderButton(String contentDescription, String iconName, Runnable action) {
        LiveTvScreen live = this;
        // Icon-only button: an empty label, a tag built from the icon name, and a content
        // description carrying the spoken name.
        Button button = live.scale.createButton("", iconName, "live-header-".concat(iconName), action);
        button.setContentDescription(contentDescription);
        button.setPadding(live.scale.dp(9f), 0, 0, 0);
        button.setBackground(new RoundedBackground2(live.scale.dp(20f), Color.TRANSPARENT));
        return button;
    }

    public final void showChannelInfo(CatalogItem channel) {
        LiveTvScreen live = this;
        live.currentChannel = channel;
        live.channelNameText.setText(channel.name);
        com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(live.activity);
        Handler mainHandler = live.activity.mainHandler;
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = glide.load(channel.logoUrl);
        ViewFactory scale = live.scale;
        // Glide loads the logo into channelLogo at 72×72 dp, fit-centred and without animation.
        request.override(scale.dp(72f), scale.dp(72f)).fitCenter().dontAnimate().into(live.channelLogo);
        live.watchButton.setEnabled(true);
        live.guideButton.setEnabled(true);
        // A new generation plus cancelling any queued task or running future means that, when
        // channels change quickly, only the latest selection's load remains pending.
        int generation = ++live.scheduleGeneration;
        if (live.pendingRunnable != null) {
            mainHandler.removeCallbacks(live.pendingRunnable);
        }
        if (live.pendingFuture != null) {
            live.pendingFuture.cancel(true);
        }
        JSONArray cachedSchedule = (JSONArray) live.scheduleCache.get(channel.id);
        // On a cache miss this shows the loading message, because renderSchedule treats null as
        // loading.
        renderSchedule(channel, cachedSchedule);
        if (cachedSchedule != null) return;
        live.pendingRunnable = new ScheduleLoadTask(live, channel, generation, 0);
        // The 280 ms delay means a selection replaced within that time never starts its request.
        mainHandler.postDelayed(live.pendingRunnable, 280L);
    }

    public final boolean onKey(RecyclerView source, int position, int keyCode, KeyEvent event) {
        // Only key events with action 0 and a non-negative row are handled; anything else returns
        // false for other handlers.
        if (event.getAction() != 0 || position < 0) return false;
        boolean fromCategory = source == categoryList;
        // Key 19 on row 0 leaves the list, to homeButton from categories or to the search field
        // from the grid. Otherwise keys 19 and 20 step one row through moveFocus.
        if (keyCode == 19) {
            if (position == 0) { (fromCategory ? homeButton : searchInput).requestFocus(); return true; }
            moveFocus(source, position - 1);
            return true;
        }
        if (keyCode == 20) { moveFocus(source, position + 1); return true; }
        // Key 21 from the grid returns to the last category row. Key 22 from categories goes to
        // the last grid row, and from the grid to Watch. Both keys are consumed even when nothing
        // moves.
        if (keyCode == 21) { if (!fromCategory) moveFocus(categoryList, lastCategoryIndex); return true; }
        if (keyCode == 22) { if (fromCategory) moveFocus(contentList, lastGridIndex); else watchButton.requestFocus(); return true; }
        return false;
    }

    public final void renderSchedule(CatalogItem channel, JSONArray programs) {
        // Including the program JSON text means a schedule with different content re-renders,
        // while an identical one does not.
        String scheduleKey = channel.id + ":" + (programs == null ? "loading" : programs.toString());
        if (scheduleKey.equals(lastScheduleKey)) return;
        lastScheduleKey = scheduleKey;
        scheduleList.removeAllViews();
        // Timestamps are compared in seconds.
        long now = System.currentTimeMillis() / 1_000L;
        ArrayList<JSONObject> source = new ArrayList();
        if (programs != null) {
            for (int i = 0; i < programs.length(); i++) {
                JSONObject program = programs.optJSONObject(i);
                if (program != null) {
                    // stop_timestamp falls back to end_timestamp. A program is kept if its stop is
                    // unknown (0) or later than now, so finished programs drop out.
                    long stop = TimeSlot.readTimestamp("stop_timestamp", program);
                    if (stop == 0L) stop = TimeSlot.readTimestamp("end_timestamp", program);
                    if (stop == 0L || stop > now) source.add(program);
                }
            }
        }
        // Rows are ordered by the long key LongKeyFunction(3) extracts.
        List$_EL.sort(source, Comparator$_CC.comparingLong(new LongKeyFunction(3)));
        ViewFactory scale = this.scale;
        // An empty result shows the loading text only when programs is null; a loaded list with
        // nothing upcoming shows that the schedule is unavailable.
        if (source.isEmpty()) {
            TextView message = scale.createText(
                    programs == null ? "Carregando programação…" : "Programação indisponível",
                    17, -5263174);
            message.setMaxLines(2);
            scheduleList.addView(message, new LinearLayout.LayoutParams(-1, scale.dp(60f)));
            return;
        }
        JSONObject live = null;
        long liveStart = 0L;
        long liveStop = 0L;
        long nextStart = Long.MAX_VALUE;
        // The airing program covers now, with a positive start and a stop after it; if several
        // overlap, the latest start wins.
        if (programs != null) {
            for (int i = 0; i < programs.length(); i++) {
                JSONObject program = programs.optJSONObject(i);
                if (program == null) continue;
                long start = TimeSlot.readTimestamp("start_timestamp", program);
                long stop = TimeSlot.readTimestamp("stop_timestamp", program);
                if (stop == 0L) stop = TimeSlot.readTimestamp("end_timestamp", program);
                if (start <= 0L || stop <= start) continue;
                if (start <= now && now < stop && start >= liveStart) {
                    live = program;
                    liveStart = start;
                    liveStop = stop;
                }
                if (start > now && start < nextStart) nextStart = start;
            }
        }
        // At most 30 rows are shown.
        List<JSONObject> visible = source.subList(0, Math.min(30, source.size()));
        for (JSONObject program : visible) {
            MainActivity activity = this.activity;
            LinearLayout row = activity.newRow();
            row.setGravity(Gravity.TOP);
            long start = TimeSlot.readTimestamp("start_timestamp", program);
            // The current row is found by identity with the program chosen above and gets the
            // accent time colour, a white title and a progress bar.
            boolean current = program == live;
            row.addView(scale.createText(start > 0L ? TimeSlot.formatTime(start) : "—",
                            16, current ? -16221959 : -5263174),
                    new LinearLayout.LayoutParams(scale.dp(58f), scale.dp(32f)));
            LinearLayout texts = activity.createColumn();
            // Titles pass through IptvRepository.decodeBase64Text, with "Programa" when the field
            // is absent.
            String title = IptvRepository.decodeBase64Text(program.optString("title", "Programa"));
            TextView titleText = scale.createText(title, 17, current ? Color.WHITE : -5263174);
            titleText.setMaxLines(2);
            texts.addView(titleText, new LinearLayout.LayoutParams(-1, scale.dp(47f)));
            if (current) {
                ProgressBar progress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                progress.setMax(1000);
                int progressValue = 0;
                if (live != null) {
                    // Progress is per mille of the airing slot, clamped to 0..1000. For example,
                    // start 1000, stop 4600 and now 1900 give 900000 / 3600 = 250. The stop >
                    // start check above keeps the divisor positive.
                    long progressNumerator = (now - liveStart) * 1000L;
                    long progressDenominator = liveStop - liveStart;
                    progressValue = (int) Math.max(0L, Math.min(1000L, progressNumerator / progressDenominator));
                }
                progress.setProgress(progressValue);
                progress.setProgressTintList(ColorStateList.valueOf(-16221959));
                texts.addView(progress, new LinearLayout.LayoutParams(-1, scale.dp(3f)));
            }
            row.addView(texts, new LinearLayout.LayoutParams(0, -2, 1f));
            // The current row is 65 dp tall and the others 55 dp, leaving room for the bar.
            scheduleList.addView(row, new LinearLayout.LayoutParams(-1, scale.dp(current ? 65f : 55f)));
        }
        // Each render resets the panel to the top.
        scheduleScroll.scrollTo(0, 0);
    }

    public static void selectChannel(LiveTvScreen live, CatalogItem channel) {
        MainActivity activity = live.activity;
        CatalogItem currentItem = activity.currentItem;
        // Choosing the channel already playing does not restart it; it only enters fullscreen when
        // not already there.
        if (currentItem != null && activity.player != null && currentItem.id.equals(channel.id)) {
            if (!activity.fullscreenMode) activity.toggleFullscreen();
            return;
        }
        live.selectedChannel = channel;
        // The playback list becomes the live items from appState.categoryItems, or an empty list
        // when none are stored.
        activity.currentList = (List) ConcurrentMap$_EL.getOrDefault(live.appState.categoryItems, "live", Collections.emptyList());
        // Playback starts in the preview container at position 0, then fullscreen is toggled.
        live.activity.startPlayer(channel, live.previewContainer, false, 0L);
        activity.toggleFullscreen();
    }

    public final void playChannel(CatalogItem channel) {
        LiveTvScreen live = this;
        MainActivity activity = live.activity;
        // The parental guard runs the play action, using variant 0 in portrait and 1 in landscape.
        activity.guardParental(channel, LayoutHelper.isPortrait(activity)
                ? new PlayChannelAction(live, channel, 0)
                : new PlayChannelAction(live, channel, 1));
    }
}
