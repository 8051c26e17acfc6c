/*
 * Hosts the app's screens in one activity. switchScreen builds a fresh root and content layout and
 * can save the previous tree, hooks and focus as a BackEntry on backStack; onBackPressed and
 * goHome restore those entries. The IptvRepository in appState carries the account, preferences,
 * catalog caches, HTTP client and executors that the screens read. Background work is tagged with
 * screenGeneration and navigationEpoch, counters bumped on screen changes, stops and player
 * teardown, so results can be matched to the screen that asked for them. play picks an external
 * app, the internal player or a rotation first; startPlayer builds the player, and releasePlayback
 * tears it down and saves the watch position. onCreate plays the intro, onStop releases everything
 * and sets resumeNeeded, and onStart uses that flag to resume the current screen or player.
 */
package com.jalrivik.tv;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import j$.util.Collection$_EL;
import j$.util.Iterator$_EL;
import j$.util.List$_EL;
import j$.util.Objects;
import j$.util.concurrent.ConcurrentMap$_EL;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountAction;
import unnamed.AccountScreen;
import unnamed.ActionRunnable;
import unnamed.ActivityActionRunnable;
import unnamed.ActivityClickListener;
import unnamed.ActivityConstants;
import unnamed.ApiUtils;
import unnamed.MultiServerLoader;
import unnamed.AttachListener;
import unnamed.AudioFocusManager;
import unnamed.BackEntry;
import unnamed.ViewUpdateTask;
import unnamed.BackgroundImageView;
import unnamed.BackgroundTaskRunnable;
import unnamed.BufferConfig;
import unnamed.NameNormalizer;
import unnamed.CachedInfo;
import unnamed.CallbackDispatcher;
import unnamed.CatalogFragment;
import unnamed.CatalogItem;
import unnamed.CatalogPage;
import unnamed.ChainContext;
import unnamed.ChannelClickListener;
import unnamed.ChannelListView;
import unnamed.Checks;
import unnamed.ChoiceDialogs;
import unnamed.ClickAction;
import unnamed.ClickListener;
import unnamed.ColorConstants;
import unnamed.ConstantKey;
import unnamed.DetailAction;
import unnamed.DetailFetch;
import unnamed.DetailScrollView;
import unnamed.DismissListener;
import unnamed.DispatchAdapter;
import unnamed.DispatchRunnable2;
import unnamed.DnsProvider;
import unnamed.EditorActionListener;
import unnamed.EpgResultTask;
import unnamed.EpgTask;
import unnamed.EpisodePredicate;
import unnamed.EpisodesPanel;
import unnamed.ExoPlayer2;
import unnamed.ExtractorHolder;
import unnamed.ExtractorSet;
import unnamed.FactoryWrapper;
import unnamed.FetchTask;
import unnamed.FocusChangeListener;
import unnamed.FocusListener;
import unnamed.FocusStyle;
import unnamed.FormBuilder;
import unnamed.FormatHolder;
import unnamed.HeaderValidator;
import unnamed.HomePage;
import unnamed.HttpClient;
import unnamed.HttpClientBuilder;
import unnamed.HttpRequestBuilder;
import unnamed.IconDrawable2;
import unnamed.ImmutableList;
import unnamed.ImmutableObjectArrayList;
import unnamed.IntroAction;
import unnamed.IntroEventLogger;
import unnamed.IntroController;
import unnamed.IntroEnabledTask;
import unnamed.IptvRepository;
import unnamed.TrackFormat;
import unnamed.KeyNavListener;
import unnamed.LabelView;
import unnamed.LayoutHelper;
import unnamed.LayoutListener;
import unnamed.ListenerSet;
import unnamed.LiveControlsOverlay;
import unnamed.LiveTvScreen;
import unnamed.LocaleStrings;
import unnamed.LoggingListener;
import unnamed.LoginAction;
import unnamed.LogoView;
import unnamed.LruMap;
import unnamed.MediaInfo;
import unnamed.MediaItem;
import unnamed.MediaSourceFactory;
import unnamed.MenuButton;
import unnamed.Model;
import unnamed.MovieDetailsPresenter;
import unnamed.NoOpClickListener;
import unnamed.NoOpKeyListener;
import unnamed.RenderParamsBuilder;
import unnamed.PinAction;
import unnamed.PlaybackConfig;
import unnamed.PlaybackListener;
import unnamed.PlayerAnalytics;
import unnamed.PlayerAudioAttributes;
import unnamed.PlayerLayoutWatcher;
import unnamed.PlayerSettings;
import unnamed.PlayerSurface;
import unnamed.PositionedLayoutListener;
import unnamed.PostedAction;
import unnamed.PreDrawListener;
import unnamed.ProfileAction;
import unnamed.ProfileSelector;
import unnamed.ProgressListener;
import unnamed.RemoteEditText;
import unnamed.RenderParams;
import unnamed.ResultConsumer2;
import unnamed.RetryPolicy;
import unnamed.SampleOut;
import unnamed.SearchScreen;
import unnamed.SelectRunnable;
import unnamed.SeriesCallback;
import unnamed.SeriesEpisodes;
import unnamed.SettingsScreen;
import unnamed.SocketUtils;
import unnamed.SortComparator;
import unnamed.SourceItem;
import unnamed.StatusPatterns;
import unnamed.StatusTextWatcher;
import unnamed.StringUtil;
import unnamed.SystemUiHelper;
import unnamed.TextChangeWatcher;
import unnamed.TextJoiner;
import unnamed.TextViewAutoSize;
import unnamed.TimeSlot;
import unnamed.TrackParameters;
import unnamed.TrackParametersBuilder;
import unnamed.UiTaskRunnable;
import unnamed.ViewFactory;
import unnamed.VisibilityIcon;
import unnamed.VodControls;
import unnamed.WelcomeView;

public final class MainActivity extends Activity {
    public static final ActivityConstants defaults = new ActivityConstants(0);
    public CatalogItem currentItem;
    public TextView titleView;
    /**
     * EPG entries for the live channel being played. refreshLiveEpg reads them to build the
     * current time slot, and releasePlayback clears them together with the player.
     */
    public JSONArray schedule;
    public AccountAction loginAction;
    /**
     * True while a login is in progress. onStart reruns loginAction when it comes back to the
     * login screen with this still set. logout, showError, showLogin and handleLoginError clear
     * it.
     */
    public boolean loginPending;
    public boolean playbackPaused;
    public long pausedAt;
    public boolean pauseChecked;
    public HomePage menuScreen;
    public SearchScreen searchScreen;
    /**
     * pendingItem, pendingStartPosition and pendingExternal hold play's arguments while the
     * activity turns to landscape before playback starts.
     */
    public CatalogItem pendingItem;
    public long pendingStartPosition;
    public boolean pendingExternal;
    /**
     * Watcher for a live stream, created by startPlayer for live items. releasePlayback marks it
     * cancelled, stops it and removes it from its player's listeners.
     */
    public MediaInfo liveWatcher;
    /**
     * VOD controls on the player screen. dispatchKeyEvent and onBackPressed give them the first
     * chance at keys and back presses.
     */
    public VodControls seekOverlay;
    /**
     * Live channel overlay. It is created when fullscreen is entered or live playback starts on
     * the player screen, and released by toggleFullscreen and releasePlayback.
     */
    public LiveControlsOverlay channelOverlay;
    public LiveTvScreen liveScreen;
    /**
     * Shared repository taken from the application object in onCreate. It must be assigned before
     * the other methods run, because many of them read it.
     */
    public IptvRepository appState;
    /**
     * rootLayout is the view tree passed to setContentView, and contentLayout is its vertical
     * child that screens fill. switchScreen replaces both, and onBackPressed restores them from a
     * BackEntry.
     */
    public FrameLayout rootLayout;
    public LinearLayout contentLayout;
    /**
     * Hook run when the current screen is left by switchScreen, a back-stack pop or onStop. It is
     * saved in each BackEntry and restored with it.
     */
    public Runnable onLeaveAction;
    /**
     * Hook run when a screen is shown again: after a back-stack pop, in onStart after a stop, and
     * on a back press while the intro plays. switchScreen clears it, so each new screen installs
     * its own.
     */
    public Runnable introSkipAction;
    /**
     * Channel list popup. When it is visible, a back press hides it before any other overlay is
     * considered.
     */
    public ChannelListView popup;
    /**
     * Loader released by switchScreen and by onStop.
     */
    public Model loader;
    /**
     * Future of the latest fetchAsync submission. It is cancelled on a screen switch if not yet
     * done, on a back-stack pop and in onStop.
     */
    public Future submittedTask;
    /**
     * Future of the running EPG load. A new loadEpg call or releasePlayback cancels it with
     * interruption.
     */
    public Future playerTask;
    /**
     * Counter bumped by releasePlayback and loadEpg. loadEpg hands the value current after its
     * bump to BackgroundTaskRunnable, alongside the screen generation.
     */
    public int navigationEpoch;
    public ExoPlayer2 player;
    public PlayerSurface playerView;
    /**
     * Layout watcher that keeps the player surface placed over its container when the player is
     * embedded in a screen other than the player screen. toggleFullscreen needs it to exist.
     */
    public PlayerLayoutWatcher controlsOverlay;
    /**
     * Container of the current player, kept so onStart can restart playback in the same place.
     */
    public FrameLayout playerContainer;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stack of BackEntry snapshots with the newest at the head. switchScreen pushes, onBackPressed
     * pops, goHome trims, and logout, showLogin and the welcome flow clear it.
     */
    public final ArrayDeque backStack = new ArrayDeque<>();
    /**
     * Incremented on each screen switch, back-stack pop, onStop and onDestroy. fetchAsync, loadEpg
     * and the episode loading in play capture it when they start.
     */
    public int screenGeneration = 0;
    /**
     * Id of the view focused before fullscreen was entered. It is looked up again on exit to put
     * focus back.
     */
    public int focusedViewId = 0;
    /**
     * Name of the current screen, such as home, live, player, login or intro. Many branches
     * compare it against these literals, so renaming a screen means updating each comparison.
     */
    public String screen = "";
    public boolean fullscreenMode = false;
    public boolean resumeNeeded = false;
    /**
     * Items stepped through by moveSelection for previous and next. play refills it from the
     * item's category, and episode loading provides it for series.
     */
    public List currentList = new ArrayList<>();
    /**
     * Playback position in ms. startPlayer sets it from its argument, and releasePlayback
     * overwrites it from the player just before release. onStart resumes non-live items from it.
     */
    public long resumePosition = 0L;
    /**
     * Until this time, in ms since the epoch, guardParental lets adult items through without
     * asking for the PIN.
     */
    public long nextPromptTime = 0L;
    public int pinFailures = 0;
    /**
     * requirePin refuses to open the PIN prompt while the current time is below this value.
     */
    public long pinLockedUntil = 0L;
    /**
     * Posted 10 s after onCreate and after each resume in onStart, and removed in onStop.
     */
    public final DispatchRunnable2 autoHideTask = new DispatchRunnable2(this, 4);

    /**
     * Builds the flat episode list of a series and posts it to the main thread. It finds the
     * series by id in the cached series category, reads its info through loadVodInfo and sorts the
     * season keys with SortComparator(11). It then appends each season's episodes in that order as
     * episode CatalogItems. The caller's generation and episode travel with the list in a
     * UiTaskRunnable.
     */
    public static void loadEpisodes(MainActivity activity, String seriesId, int generation, CatalogItem episode) {
        try {
            // When the series category is not cached, getOrDefault yields an empty list and the
            // search below ends with series null.
            Iterator iterator = ((List) ConcurrentMap$_EL.getOrDefault(activity.appState.categoryItems, "series",
                    Collections.EMPTY_LIST)).iterator();
            CatalogItem series;
            // Linear search by id. The explicit null on exhaustion matters, because series would
            // otherwise keep the last item that did not match.
            do {
                if (!iterator.hasNext()) {
                    series = null;
                    break;
                }
                series = (CatalogItem) iterator.next();
            } while (!series.id.equals(seriesId));
            if (series == null) {
                return;
            }
            // optJSONObject gives null when the info has no episodes object, and then nothing is
            // posted.
            JSONObject episodes = activity.appState.loadVodInfo(series).optJSONObject("episodes");
            if (episodes == null) {
                return;
            }
            ArrayList seasons = new ArrayList<>();
            // The keys are collected and then sorted, so the season order comes from
            // SortComparator(11) rather than from the JSON key order.
            Iterator$_EL.forEachRemaining(episodes.keys(), new ProfileAction(seasons, 1));
            List$_EL.sort(seasons, new SortComparator(11));
            ArrayList items = new ArrayList<>();
            int size = seasons.size();
            int index = 0;
            while (index < size) {
                Object entry = seasons.get(index);
                index++;
                String season = (String) entry;
                // A season whose value is not an array is skipped instead of failing the whole
                // list.
                JSONArray seasonEpisodes = episodes.optJSONArray(season);
                if (seasonEpisodes == null) {
                    continue;
                }
                for (int i = 0; i < seasonEpisodes.length(); i++) {
                    JSONObject episodeJson = seasonEpisodes.getJSONObject(i);
                    // put changes the loaded JSON in place. play later reads series_id from an
                    // episode's json to load its siblings, so these fields must be set here.
                    episodeJson.put("series_id", series.id).put("series_name", series.name)
                            .put("category_id", series.categoryId).put("season", season);
                    // Example: seasons sorted as 1 then 2, with two and three episodes, give five
                    // items, with the two from season 1 first.
                    items.add(new CatalogItem("episode", episodeJson));
                }
            }
            // generation is the value the caller captured, not the activity's current one, so the
            // UI task can compare the two.
            activity.mainHandler.post(new UiTaskRunnable(activity, generation, episode, items, 3));
            return;
        } catch (Exception e) {
            // the episode list simply stays unavailable
        }
    }

    /**
     * Walks a view tree depth first and sets the enabled state of each Button in it, with the flag
     * inverted: passing true turns buttons off. Other views keep their state, including ViewGroups
     * themselves. A leaf that is neither a Button nor a group returns at once.
     */
    public static void setViewsEnabled(View view, boolean disabled) {
        if (view instanceof Button) {
            view.setEnabled(!disabled);
        }
        if (view instanceof ViewGroup) {
            int i = 0;
            while (true) {
                ViewGroup group = (ViewGroup) view;
                if (i >= group.getChildCount()) {
                    return;
                }
                setViewsEnabled(group.getChildAt(i), disabled);
                i++;
            }
        }
    }

    /**
     * Adds a view whose size and position are fractions of the parent's size. With a 1920×1080
     * parent, left 0.1, top 0.2, width 0.5 and height 0.25 give margins of 192 and 216 and a
     * 960×270 view. The PositionedLayoutListener gets the same fractions so the view can be placed
     * again when the frame's layout changes. Each call adds one more listener to the frame.
     */
    public static void addPositionedView(FrameLayout frameLayout, View view, float left, float top, float width,
            float height, int parentWidth, int parentHeight) {
        float parentHeightF = parentHeight;
        float parentWidthF = parentWidth;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Math.round(width * parentWidthF),
                Math.round(height * parentHeightF));
        layoutParams.leftMargin = Math.round(parentWidthF * left);
        layoutParams.topMargin = Math.round(parentHeightF * top);
        frameLayout.addView(view, layoutParams);
        frameLayout.addOnLayoutChangeListener(new PositionedLayoutListener(view, width, height, left, top));
    }

    /**
     * Reapplies the system UI visibility flags on each call. On API 28 and above it switches the
     * display cutout mode between 1 for true and 0 for false. The attributes are written back only
     * when the mode differs, so an unchanged mode causes no window update.
     */
    public final void setFullscreen(boolean layoutInDisplayCutoutMode) {
        getWindow().getDecorView().setSystemUiVisibility(5894);
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            if (attributes.layoutInDisplayCutoutMode != (layoutInDisplayCutoutMode ? 1 : 0)) {
                attributes.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode ? 1 : 0;
                getWindow().setAttributes(attributes);
            }
        }
    }

    /**
     * Runs the action at once unless the item is adult content and the grace time in
     * nextPromptTime has passed. In that case requirePin shows the prompt, and the action is
     * handed on to run after a correct PIN. The action therefore runs either synchronously here or
     * later from the dialog.
     */
    public final void guardParental(CatalogItem item, Runnable runnable) {
        if (appState.isAdultContent(item) && System.currentTimeMillis() >= nextPromptTime) {
            requirePin(runnable);
            return;
        }
        runnable.run();
    }

    /**
     * appState.cancelled serves as a started flag: the first call sets it and submits action 20 to
     * fetchPool, and later calls return. While it is set, switchScreen and back navigation skip
     * cancelling all HTTP calls, so the prefetch keeps its requests; onStop still cancels them.
     */
    public final void startPrefetch() {
        if (appState.cancelled) {
            return;
        }
        appState.cancelled = true;
        appState.fetchPool.submit(new ActivityActionRunnable(this, 20));
    }

    /**
     * Tears down playback state in a fixed order. Each part is null-checked and nulled after
     * release, so repeated calls are harmless. It is called from switchScreen, back navigation,
     * onStop, onDestroy and at the start of startPlayer.
     */
    public final void releasePlayback() {
        MediaInfo watcher = this.liveWatcher;
        if (watcher != null) {
            watcher.cancelled = true;
            watcher.stop();
            ((ExoPlayer2) watcher.player).removeListener(watcher);
            this.liveWatcher = null;
        }
        // The epoch is bumped here and in loadEpg. The EPG task was given the old value, so after
        // this bump its epoch no longer matches the current one.
        navigationEpoch++;
        Future future = this.playerTask;
        if (future != null) {
            future.cancel(true);
            this.playerTask = null;
        }
        LiveControlsOverlay overlay = this.channelOverlay;
        if (overlay != null) {
            overlay.release();
            this.channelOverlay = null;
        }
        VodControls controls = this.seekOverlay;
        if (controls != null) {
            View controlsLayout = controls.controlsLayout;
            controls.locked = true;
            // The pending hide callback is removed so it cannot run against controls that are
            // being detached.
            controls.activity.mainHandler.removeCallbacks(controls.hideRunnable);
            controls.player.removeListener(controls.playerListener);
            ChoiceDialogs trackDialog = controls.trackDialog;
            if (trackDialog != null) {
                // onDismiss is cleared before dismissing, so closing the track dialog does not
                // call back into controls being torn down.
                trackDialog.onDismiss = null;
                trackDialog.dialog.dismiss();
                controls.trackDialog = null;
            }
            // The controls are dropped, not hidden, so their layout must leave its parent here.
            if (controlsLayout.getParent() != null) {
                ((ViewGroup) controlsLayout.getParent()).removeView(controlsLayout);
            }
            this.seekOverlay = null;
        }
        ExoPlayer2 activePlayer = this.player;
        if (activePlayer != null) {
            // The position is saved only when an item was playing. It is read before release,
            // because a released player cannot report it. currentItem stays set, which onStart
            // needs to restart the same item.
            if (currentItem != null) {
                resumePosition = activePlayer.getCurrentPosition();
                IptvRepository repository = this.appState;
                repository.cacheDatabase.saveHistory(repository.cacheKey, currentItem, resumePosition,
                        this.player.getDuration());
            }
            this.player.release();
            this.player = null;
        }
        PlayerSurface surface = this.playerView;
        if (surface != null) {
            // The surface is detached from the player and from its parent, so a later startPlayer
            // can add a fresh one.
            surface.setPlayer(null);
            if (this.playerView.getParent() != null) {
                ((ViewGroup) this.playerView.getParent()).removeView(this.playerView);
            }
            this.playerView = null;
        }
        PlayerLayoutWatcher watcherLayout = this.controlsOverlay;
        if (watcherLayout != null) {
            FrameLayout root = watcherLayout.root;
            watcherLayout.released = true;
            ViewTreeObserver observer = watcherLayout.observer;
            // The observer captured by the watcher may have died after a layout change. In that
            // case the listener is removed through the root's current observer instead.
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(watcherLayout);
            } else if (root.getViewTreeObserver().isAlive()) {
                root.getViewTreeObserver().removeOnGlobalLayoutListener(watcherLayout);
            }
            root.removeView(watcherLayout.playerView);
            this.controlsOverlay = null;
        }
        // Leaving fullscreen here lets the next screen start windowed, and the EPG of the old
        // channel goes with the player.
        fullscreenMode = false;
        schedule = null;
    }

    /**
     * Updates program info for the live channel that is playing, using the current time in seconds
     * and the schedule fetched for it. On the live screen it fills the time range, the now and
     * next titles, and a progress bar that is hidden when no program is current. It also keeps a
     * schedule per previewed channel in scheduleCache: a cached array survives only if it is
     * longer than the fresh schedule and still holds future entries. With 40 cached entries, 12
     * fresh ones and future entries present, the cache is kept; with 12 cached entries the fresh
     * array replaces it. The fullscreen channel overlay gets the same time slot.
     */
    public final void refreshLiveEpg() {
        CatalogItem item = currentItem;
        if (item != null && item.type.equals("live")) {
            TimeSlot slot = new TimeSlot(schedule, System.currentTimeMillis() / 1000L);
            if (liveScreen != null && screen.equals("live")) {
                LiveTvScreen liveTvScreen = liveScreen;
                LruMap scheduleCache = liveTvScreen.scheduleCache;
                MainActivity activity = liveTvScreen.activity;
                liveTvScreen.infoText.setText(slot.getTimeRange());
                TextView statusLine = liveTvScreen.countView;
                StringBuilder builder = new StringBuilder("Agora: ");
                JSONObject current = slot.current;
                // Titles pass through decodeBase64Text. A missing current program shows the
                // unavailable text instead.
                statusLine.setText(builder.append(current == null ? "Programa\u00e7\u00e3o indispon\u00edvel"
                        : IptvRepository.decodeBase64Text(
                                current.optString("title", "Programa\u00e7\u00e3o indispon\u00edvel"))).toString());
                TextView detailText = liveTvScreen.detailText;
                JSONObject next = slot.next;
                detailText.setText(next != null
                        ? IptvRepository.decodeBase64Text(
                                next.optString("title", "Programa\u00e7\u00e3o indispon\u00edvel"))
                        : "Programa\u00e7\u00e3o indispon\u00edvel");
                liveTvScreen.timelineProgress.setProgress(slot.getProgress());
                // Visibility 0 shows the bar, and 4 hides it while keeping its space.
                liveTvScreen.timelineProgress.setVisibility(current != null ? 0 : 4);
                CatalogItem preview = liveTvScreen.selectedChannel;
                if (preview != null && activity.schedule != null) {
                    JSONArray cached = (JSONArray) scheduleCache.get(preview.id);
                    if (cached == null || cached.length() <= activity.schedule.length()
                            || !IptvRepository.hasFutureEpg(cached)) {
                        cached = activity.schedule;
                    }
                    scheduleCache.put(liveTvScreen.selectedChannel.id, cached);
                    CatalogItem selected = liveTvScreen.currentChannel;
                    // The schedule list is redrawn only when the previewed channel is also the one
                    // selected in the list.
                    if (selected != null && selected.id.equals(liveTvScreen.selectedChannel.id)) {
                        liveTvScreen.renderSchedule(liveTvScreen.currentChannel, cached);
                    }
                }
            }
            LiveControlsOverlay overlay = this.channelOverlay;
            if (overlay != null) {
                overlay.updateProgramInfo(slot);
            }
        }
    }

    /**
     * Creates a horizontal row whose children are centred vertically by gravity 16.
     */
    public final LinearLayout newRow() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        return linearLayout;
    }

    /**
     * On portrait devices this builds a scrolling account menu inline. Otherwise SettingsScreen
     * draws its own layout through buildSettingsScreen(0).
     */
    public final void showSettings() {
        SettingsScreen settings = new SettingsScreen(this);
        if (LayoutHelper.isPortrait(this)) {
            switchScreen("settings", true);
            contentLayout.setPadding(0, 0, 0, 0);
            rootLayout.setFitsSystemWindows(true);
            LayoutHelper.applyScreenBackground(this);
            LayoutHelper.buildHeader(this, "Conta");
            ScrollView scrollView = new ScrollView(this);
            contentLayout.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
            LinearLayout col = createColumn();
            col.setPadding(LayoutHelper.dpToPx(this, 20.0f), LayoutHelper.dpToPx(this, 16.0f),
                    LayoutHelper.dpToPx(this, 20.0f), LayoutHelper.dpToPx(this, 20.0f));
            scrollView.addView(col);
            TextView label = LayoutHelper.createLabel(this, "Conta", 28.0f);
            label.setTypeface(LayoutHelper.getTypeface(this, true));
            label.setMinHeight(LayoutHelper.dpToPx(this, 52.0f));
            col.addView(label, new LinearLayout.LayoutParams(-1, -2));
            // itemTitles, actions and icons are parallel arrays of ten entries matched by index,
            // and the loop bound is fixed at 10. Adding an entry means extending all three arrays
            // and the bound together.
            String[] itemTitles = new String[]{"Perfis e servidores", "Conta e suporte", "Controle parental",
                    "Qualidade de v\u00eddeo", "\u00c1udio e legendas", "Prefer\u00eancias", "Rede e conex\u00e3o",
                    "Mais recursos", "Atualizar conte\u00fado", "Sair"};
            // Entry 1 runs an activity action instead of a SettingsScreen action.
            Runnable[] actions = new Runnable[]{new ActionRunnable(settings, 0), new ActivityActionRunnable(this, 1),
                    new ActionRunnable(settings, 7), new ActionRunnable(settings, 16), new ActionRunnable(settings, 23),
                    new ActionRunnable(settings, 24), new ActionRunnable(settings, 26), new ActionRunnable(settings, 27),
                    new ActionRunnable(settings, 28), new ActionRunnable(settings, 29)};
            String[] icons = new String[]{"profile", "headphones", "lock", "screen", "audio", "settings", "wifi",
                    "grid", "refresh", "back"};
            for (int i = 0; i < 10; i++) {
                TextView btn = LayoutHelper.createButton(this,
                        TextJoiner.join(new StringBuilder(), itemTitles[i], "  \u203a"), icons[i], false, actions[i]);
                // Gravity 19 puts the label at the left and centres it vertically.
                btn.setGravity(19);
                LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(-1, LayoutHelper.dpToPx(this, 50.0f));
                rp.bottomMargin = LayoutHelper.dpToPx(this, 8.0f);
                col.addView(btn, rp);
            }
            return;
        }
        settings.buildSettingsScreen(0);
    }

    /**
     * Loads the EPG for a channel on the background executor. An interactive call first opens a
     * cancellable loading dialog and registers it with the channel overlay, so key and back
     * handling leave it alone while it shows. A new load bumps navigationEpoch and cancels the
     * previous EPG future. The counters captured afterwards travel with the task and its result
     * and error handlers. startPlayer calls this non-interactively for each live item it starts.
     */
    public final void loadEpg(CatalogItem item, boolean interactive) {
        ChoiceDialogs dialog;
        if (interactive) {
            dialog = new ChoiceDialogs(this, "EPG \u00b7 " + item.name);
            dialog.content.setTag("epg-loading");
            dialog.setMessage("Carregando programa\u00e7\u00e3o...");
            Dialog window = dialog.dialog;
            dialog.addButton("Cancelar", new DismissListener(window, 0));
            // The dialog opens with focus on its Cancel button, the first child of the button row.
            dialog.show(dialog.buttonRow.getChildAt(0));
            LiveControlsOverlay overlay = this.channelOverlay;
            if (overlay != null) {
                overlay.setActiveDialog(dialog);
            }
        } else {
            dialog = null;
        }
        EpgTask task = new EpgTask(this, item, interactive);
        EpgResultTask onResult = new EpgResultTask(this, item, interactive, dialog, 0);
        EpgResultTask onError = new EpgResultTask(this, interactive, dialog, item);
        this.navigationEpoch++;
        Future future = this.playerTask;
        if (future != null) {
            future.cancel(true);
            this.playerTask = null;
        }
        // Both counters are read after the bump, so the task carries the values that belong to it.
        int epoch = this.navigationEpoch;
        int generation = this.screenGeneration;
        this.playerTask = appState.backgroundExecutor.submit(
                new BackgroundTaskRunnable(this, task, generation, epoch, onResult, onError));
    }

    /**
     * Submits a FetchTask to fetchPool with the three callbacks and the current screen generation.
     * Only the latest future is kept in submittedTask, which switchScreen, back navigation and
     * onStop cancel. An earlier submission can no longer be reached through it.
     */
    public final void fetchAsync(ProgressListener progressListener, ResultConsumer2 resultCallback,
            ResultConsumer2 errorCallback) {
        int generation = this.screenGeneration;
        submittedTask = appState.fetchPool.submit(
                new FetchTask(this, progressListener, generation, resultCallback, errorCallback));
    }

    /**
     * Creates a LabelView with the localized text, the regular typeface, the given size and
     * colour, and kerning turned on.
     */
    public final LabelView createText(String text, float size, int color) {
        String localized = localize(text);
        LabelView label = new LabelView(this);
        label.setText(localized);
        label.setTypeface(LayoutHelper.getTypeface(this, false));
        label.setTextSize(size);
        label.setTextColor(color);
        label.setFontFeatureSettings("kern");
        return label;
    }

    /**
     * Does nothing until the player, its surface and the layout watcher all exist. Entering
     * fullscreen saves the focused view id, enables the watcher, switches the window to fullscreen
     * and creates the channel overlay. Leaving releases the overlay, turns off the watcher and the
     * player's own controller, restores the window and puts focus back on the saved view.
     */
    public final void toggleFullscreen() {
        if (playerView != null && player != null && controlsOverlay != null) {
            if (!fullscreenMode) {
                focusedViewId = getCurrentFocus() == null ? 0 : getCurrentFocus().getId();
                controlsOverlay.setEnabled(true);
                playerView.setResizeMode(0);
                fullscreenMode = true;
                playerView.setFocusable(true);
                playerView.setFocusableInTouchMode(true);
                setFullscreen(true);
                this.channelOverlay = new LiveControlsOverlay(this);
                return;
            }
            LiveControlsOverlay overlay = this.channelOverlay;
            if (overlay != null) {
                overlay.release();
                this.channelOverlay = null;
            }
            controlsOverlay.setEnabled(false);
            playerView.setResizeMode(0);
            playerView.setUseController(false);
            playerView.setShowBuffering(1);
            // fullscreenMode must be false before isLiveFullscreen runs, because that check
            // requires it. On the live screen the surface then becomes inert, and other screens
            // get a click listener.
            fullscreenMode = false;
            if (isLiveFullscreen()) {
                disableClicks();
            } else {
                playerView.setOnClickListener(new ActivityClickListener(this, 3));
            }
            setFullscreen(false);
            // findViewById returns null when the saved view is no longer in the tree; focus then
            // stays where it is.
            View focused = rootLayout.findViewById(focusedViewId);
            if (focused != null) {
                focused.requestFocus();
            }
        }
    }

    /**
     * Looks the text up in LocaleStrings.translations and returns a translation only when the
     * language preference is not the default pt. Index 1 is used for es and index 0 for any other
     * language, so with language en the text Conta maps to translations[0]. Text without an entry
     * comes back unchanged.
     */
    public final String localize(String text) {
        String language = appState.prefs.getString("language", "pt");
        String[] translations = (String[]) LocaleStrings.translations.get(text);
        return translations != null && !language.equals("pt") ? translations[language.equals("es") ? 1 : 0] : text;
    }

    /**
     * Each call adds another watcher, so calling it twice on one field leaves two watchers
     * attached.
     */
    public final void onTextChanged(EditText editText, Runnable runnable) {
        editText.addTextChangedListener(new TextChangeWatcher(this, runnable));
    }

    /**
     * Ends the session. It removes the saved manual account for accountKey, clears login
     * preferences, the in-memory account fields and the caches, drops the home page and back
     * stack, and opens the login form. The message is written into the new form's status view
     * after showLogin, because showLogin builds the form with an empty, hidden status.
     */
    public final void logout(String message, String accountKey) {
        loginPending = false;
        try {
            MultiServerLoader.removeManualAccount(this.appState, accountKey);
        } catch (Exception e) {
            // a missing saved account does not block the logout
        }
        IptvRepository repository = this.appState;
        // apply writes the removals asynchronously, and the fields below are reset directly, so
        // the session ends in memory at once.
        repository.prefs.edit().remove("selected_server_profile").remove("selected_profile_revision")
                .remove("credentials").remove("signature").remove("support_account").apply();
        repository.accountInfo = new JSONObject();
        repository.serverUrl = "";
        repository.username = "";
        repository.password = "";
        repository.cacheKey = "";
        repository.m3uUrl = "";
        repository.trialServer = "";
        repository.serverId = "";
        repository.skipRegistration = false;
        repository.remoteRevision = 0;
        repository.categoryItems.clear();
        repository.categoryNames.clear();
        repository.catalogCache.clear();
        repository.fetchTimes.clear();
        this.appState.prefs.edit().remove("server_profiles_cache").remove("home_startup_snapshot_v3").apply();
        // menuScreen is dropped so goHome builds a fresh home page after the next login instead of
        // restoring an old one.
        menuScreen = null;
        backStack.clear();
        showLogin("");
        TextView statusView = (TextView) rootLayout.findViewWithTag("login-status");
        if (statusView != null) {
            statusView.setText(message);
        }
    }

    /**
     * A message that contains the access-removed phrase after normalization logs the account out,
     * using the hash of serverId and username as the account key. Any other message opens the
     * account screen with that message.
     */
    public final void showError(String message) {
        if (StringUtil.normalize(message).contains("acesso removido pelo painel")) {
            logout(message, MultiServerLoader.hashAccountKey(appState.serverId, appState.username));
            return;
        }
        loginPending = false;
        new AccountScreen(this).showAccount(message, "");
    }

    /**
     * Opens the account screen with both texts empty.
     */
    public final void reportEmptyError() {
        new AccountScreen(this).showAccount("", "");
    }

    /**
     * Routes keys through layers in order: VOD controls, then the live channel overlay, then the
     * next and previous keys while any player exists, then the default dispatch. A layer that
     * consumes a key returns true, so the later layers never see it. Only key-down events, action
     * 0, trigger actions here; key releases fall through to the default handling.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        VodControls controls = this.seekOverlay;
        boolean handled = false;
        if (controls != null) {
            ExoPlayer2 controlsPlayer = controls.player;
            int keyCode = event.getKeyCode();
            boolean consumed;
            if (event.getAction() == 0) {
                // 85 is media play/pause, 126 play, 127 pause, 90 fast forward and 89 rewind. The
                // seek keys jump ten seconds either way, and each action shows the controls again.
                if (keyCode == 85) {
                    controls.togglePlayback();
                    consumed = true;
                } else if (keyCode == 126) {
                    controlsPlayer.play();
                    controls.show();
                    consumed = true;
                } else if (keyCode == 127) {
                    controlsPlayer.setPlayWhenReady(false);
                    controls.show();
                    consumed = true;
                } else if (keyCode == 90) {
                    controls.seekBy(10000L);
                    controls.show();
                    consumed = true;
                } else if (keyCode == 89) {
                    controls.seekBy(-10000L);
                    controls.show();
                    consumed = true;
                } else if (keyCode == 23 || keyCode == 66 || keyCode == 21 || keyCode == 22 || keyCode == 19
                        || keyCode == 20) {
                    boolean visible = controls.visible;
                    controls.show();
                    // the first press only reveals the controls
                    consumed = !visible;
                } else {
                    consumed = false;
                }
            } else {
                consumed = false;
            }
            if (consumed) {
                return true;
            }
        }
        LiveControlsOverlay overlay = this.channelOverlay;
        if (overlay != null) {
            if (event.getAction() == 0) {
                int keyCode = event.getKeyCode();
                ChoiceDialogs activeDialog = overlay.activeDialog;
                // While the overlay's dialog is showing, keys go to the dialog instead.
                if (activeDialog == null || !activeDialog.dialog.isShowing()) {
                    // Up (19) and down (20) move the channel selection by -1 and +1. Held keys are
                    // consumed, but only the first press moves, so holding a key does not race
                    // through channels.
                    if (keyCode != 19 && keyCode != 20) {
                        if (keyCode == 23 || keyCode == 66 || keyCode == 21 || keyCode == 22 || keyCode == 19
                                || keyCode == 20) {
                            // The other D-pad keys are consumed only when they had to reveal
                            // hidden controls.
                            handled = !overlay.controlsVisible;
                            overlay.showControls();
                        }
                    } else {
                        if (event.getRepeatCount() == 0) {
                            overlay.activity.moveSelection(keyCode == 19 ? -1 : 1);
                        }
                        handled = true;
                    }
                }
            }
            if (handled) {
                return true;
            }
        }
        if (player != null && event.getAction() == 0) {
            // Media next (87) and channel up (166) step forward, and media previous (88) and
            // channel down (167) step back, through moveSelection and its parental check.
            if (event.getKeyCode() == 87 || event.getKeyCode() == 166) {
                moveSelection(1);
                return true;
            }
            if (event.getKeyCode() == 88 || event.getKeyCode() == 167) {
                moveSelection(-1);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Adds a menu button of natural width and 43 dp height, with small margins, to the row.
     */
    public final void addButton(LinearLayout linearLayout, String text, Runnable runnable) {
        MenuButton button = createButton(text, runnable);
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, LayoutHelper.dpToPx(this, 43.0f));
        layoutParams.setMargins(LayoutHelper.dpToPx(this, 3.0f), LayoutHelper.dpToPx(this, 4.0f),
                LayoutHelper.dpToPx(this, 6.0f), LayoutHelper.dpToPx(this, 4.0f));
        linearLayout.addView(button, layoutParams);
    }

    /**
     * Plays the neighbour of the current item in currentList by offset, found by id rather than by
     * reference. With list a, b, c and current b, offset 1 selects c. With current c the target 3
     * is out of range, and a toast says there is no other item. An item missing from the list
     * gives index -1 and the same toast. Nothing happens when no item is playing or the list is
     * empty.
     */
    public final void moveSelection(int offset) {
        if (currentItem != null && !currentList.isEmpty()) {
            int index = 0;
            while (true) {
                if (index >= currentList.size()) {
                    index = -1;
                    break;
                }
                if (((CatalogItem) currentList.get(index)).id.equals(currentItem.id)) {
                    break;
                }
                index++;
            }
            int target = offset + index;
            if (index >= 0 && target >= 0 && target < currentList.size()) {
                CatalogItem item = (CatalogItem) currentList.get(target);
                // The neighbour still passes the parental check before SelectRunnable starts it.
                guardParental(item, new SelectRunnable(this, item, 1));
                return;
            }
            toast("N\u00e3o h\u00e1 outro item nesta lista.");
        }
    }

    /**
     * Chooses the first screen. Without saved credentials it shows the welcome flow if that has
     * not been completed, and otherwise the login form. With credentials, loadCredentials decides
     * between the profile selector and the login form. A failure while loading is turned into a
     * readable network error for showError, which may log the account out.
     */
    public final void startup() {
        boolean noCredentials = this.appState.prefs.getString("credentials", "").isEmpty();
        IptvRepository repository = this.appState;
        if (noCredentials) {
            SharedPreferences prefs = repository.prefs;
            if (!prefs.getBoolean("welcome_completed_v1", false) && prefs.getString("credentials", "").isEmpty()) {
                AccountScreen accountScreen = new AccountScreen(this);
                // The welcome screen is not kept in history, and the back stack is cleared so back
                // cannot return to earlier screens.
                switchScreen("welcome", false);
                rootLayout.removeAllViews();
                backStack.clear();
                // FrameLayout draws its children in order, so the logo lies at the bottom, the
                // background image above it and the welcome view on top.
                LogoView logoView = new LogoView(this);
                rootLayout.addView(logoView, new FrameLayout.LayoutParams(-1, -1));
                View background = new BackgroundImageView(this, 0);
                background.setTag("welcome-background");
                rootLayout.addView(background, new FrameLayout.LayoutParams(-1, -1));
                WelcomeView welcomeView = new WelcomeView(accountScreen);
                rootLayout.addView(welcomeView, new FrameLayout.LayoutParams(-1, -1));
                introSkipAction = new NoOpClickListener(2);
                // The account screen's follow-up action 22 runs on fetchPool, off the main thread.
                this.appState.fetchPool.execute(new PostedAction(accountScreen, 22));
                return;
            }
            showLogin("");
            return;
        }
        try {
            if (repository.loadCredentials()) {
                new ProfileSelector(this).showProfileScreen();
                return;
            }
            showLogin("");
        } catch (Exception exception) {
            showError(ApiUtils.describeNetworkError(exception));
        }
    }

    /**
     * Live TV is refused with a toast when the repository reports it disabled. Otherwise the
     * matching screen object is created and loads its own data.
     */
    public final void openScreen(String type) {
        if (type.equals("live") && !appState.isLiveEnabled()) {
            toast("Ao vivo est\u00e1 desativado neste aplicativo.");
            return;
        }
        (type.equals("live") ? new LiveTvScreen(this) : new CatalogPage(this, type)).loadData();
    }

    /**
     * Builds a focusable menu button with a generated id, so focus links can point at it. It also
     * gets a rounded background, a focus style and a click listener that runs the given runnable.
     * The text is localized first, so callers pass the Portuguese source text.
     */
    public final MenuButton createButton(String text, Runnable runnable) {
        String localized = localize(text);
        MenuButton button = new MenuButton(this);
        button.setText(localized);
        button.setTypeface(LayoutHelper.getTypeface(this, true));
        button.setTextColor(-328449);
        button.setTextSize(13.0f);
        button.setAllCaps(false);
        button.setPadding(LayoutHelper.dpToPx(this, 12.0f), LayoutHelper.dpToPx(this, 6.0f),
                LayoutHelper.dpToPx(this, 12.0f), LayoutHelper.dpToPx(this, 6.0f));
        button.setId(View.generateViewId());
        button.setFocusable(true);
        button.setClickable(true);
        button.setBackground(ColorConstants.roundedRect(LayoutHelper.dpToPx(button.getContext(), 8.0f),
                -15195597, -13421773));
        button.setOnFocusChangeListener(new FocusStyle(2));
        button.setOnClickListener(new ClickListener(runnable, 4));
        return button;
    }

    public final LinearLayout createColumn() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(1);
        return linearLayout;
    }

    /**
     * Makes the player surface ignore clicks and focus, and blocks focus for its descendants
     * (393216 is the block-descendants value), so D-pad focus stays on the surrounding live
     * screen.
     */
    public final void disableClicks() {
        playerView.setOnClickListener(null);
        playerView.setClickable(false);
        playerView.setFocusable(false);
        playerView.setFocusableInTouchMode(false);
        playerView.setDescendantFocusability(393216);
    }

    /**
     * Opens the detail screen for a catalog item: series get an EpisodesPanel with seasons and
     * episodes, and any other type gets a MovieDetailsPresenter. Both paths seed the screen with
     * cached details no older than a day, falling back to the item's own JSON. Each builds a
     * portrait or landscape layout and then starts fetchAsync with its own progress, result and
     * error callbacks to refresh the details.
     */
    public final void openDetail(CatalogItem item) {
        if (item.type.equals("series")) {
            EpisodesPanel panel = new EpisodesPanel(this, item);
            panel.activity.switchScreen("series-detail", true);
            panel.activity.contentLayout.setPadding(0, 0, 0, 0);
            MainActivity owner = panel.activity;
            // The panel's hooks run when the screen is left and when it is shown again from the
            // back stack.
            owner.onLeaveAction = new ViewUpdateTask(panel, 0);
            owner.introSkipAction = new ViewUpdateTask(panel, 4);
            // hasSeasons is set before the details are parsed. The landscape layout later uses it
            // to choose the empty-list text and the button that first takes focus.
            panel.hasSeasons = true;
            SeriesEpisodes seriesEpisodes;
            try {
                // JSONObject.put returns the object it was called on, so infoObject is the wrapper
                // holding the info under the key info.
                JSONObject wrapper = new JSONObject();
                IptvRepository repository = panel.session;
                CatalogItem series = panel.series;
                CachedInfo cached = (CachedInfo) repository.infoCache.get(repository.infoKey(series));
                // cached details are only used for one day
                if (cached == null || System.currentTimeMillis() - cached.fetchedAt >= 86400000L) {
                    cached = null;
                }
                JSONObject info;
                if (cached == null || (info = cached.info) == null) {
                    info = series.json;
                }
                JSONObject infoObject = wrapper.put("info", info);
                CatalogItem seriesItem = panel.series;
                String imageUrl = seriesItem.imageUrl;
                String id = seriesItem.id;
                String name = seriesItem.name;
                String categoryId = seriesItem.categoryId;
                seriesEpisodes = new SeriesEpisodes(infoObject, imageUrl, id, name, categoryId);
                panel.item = seriesEpisodes;
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            // Groups episode objects per season, keeping the season order of episodeKeys through
            // the LinkedHashMap, then flattens them into playlist in that order.
            if (!panel.hasSeasons) {
                Map seasons = new LinkedHashMap<>();
                ArrayList keys = seriesEpisodes.episodeKeys;
                int size = keys.size();
                int i = 0;
                while (i < size) {
                    Object key = keys.get(i);
                    i++;
                    String season = (String) key;
                    ArrayList episodes = new ArrayList<>();
                    for (JSONObject episodeJson : (List<JSONObject>) seriesEpisodes.episodesBySeason.get(season)) {
                        episodes.add(new CatalogItem("episode", episodeJson));
                    }
                    seasons.put(season, episodes);
                }
                LinkedHashMap episodesBySeason = panel.episodesBySeason;
                episodesBySeason.clear();
                ArrayList playlist = panel.playlist;
                playlist.clear();
                episodesBySeason.putAll(seasons);
                for (List episodes : (Collection<List>) episodesBySeason.values()) {
                    playlist.addAll(episodes);
                }
            }
            // Portrait layout: a scrolling single column with poster, title, metadata, plot,
            // action buttons and a fixed-height episode list.
            if (LayoutHelper.isPortrait(panel.activity)) {
                ArrayList playlist = panel.playlist;
                MainActivity activity = panel.activity;
                activity.contentLayout.removeAllViews();
                activity.contentLayout.setPadding(0, 0, 0, 0);
                LayoutHelper.buildHeader(activity, "S\u00e9ries");
                DetailScrollView scrollView = new DetailScrollView(activity);
                scrollView.setTag("series-detail-scroll");
                activity.contentLayout.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                LinearLayout column = activity.createColumn();
                ViewFactory factory = panel.uiFactory;
                column.setPadding(factory.dp(16.0f), 0, factory.dp(16.0f), factory.dp(20.0f));
                scrollView.addView(column);
                (panel.container = new FrameLayout(activity)).setTag("series-detail-ready");
                (panel.posterView = new ImageView(activity)).setTag("series-poster");
                panel.posterView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                panel.container.addView(panel.posterView, new FrameLayout.LayoutParams(-1, -1));
                FrameLayout container = panel.container;
                int posterHeight = factory.dp(260.0f);
                // The poster box and the episode list below get fixed heights of 260 and 360 dp,
                // so the inner list scrolls within the outer scroll view.
                column.addView(container, new LinearLayout.LayoutParams(-1, posterHeight));
                TextView title = LayoutHelper.createLabel(activity, NameNormalizer.displayName(panel.series.name), 24.0f);
                title.setTypeface(LayoutHelper.getTypeface(activity, true));
                title.setGravity(17);
                column.addView(title, new LinearLayout.LayoutParams(-1, -2));
                (panel.metaText = LayoutHelper.createLabel(activity, "", 12.0f)).setGravity(17);
                panel.metaText.setPadding(0, factory.dp(12.0f), 0, factory.dp(12.0f));
                column.addView(panel.metaText, new LinearLayout.LayoutParams(-1, -2));
                column.addView(panel.plotText = LayoutHelper.createLabel(activity, "", 14.0f),
                        new LinearLayout.LayoutParams(-1, -2));
                (panel.nextSeasonButton = LayoutHelper.createButton(activity, "Assistir", "play", true,
                        new ViewUpdateTask(panel, 5))).setTag("series-watch");
                int watchHeight = factory.dp(46.0f);
                LinearLayout.LayoutParams watchParams = new LinearLayout.LayoutParams(-1, watchHeight);
                watchParams.topMargin = factory.dp(16.0f);
                column.addView(panel.nextSeasonButton, watchParams);
                ViewGroup actionRow = activity.newRow();
                panel.favoriteButton = LayoutHelper.createButton(activity, "Minha lista", "plus", false,
                        new ViewUpdateTask(panel, 1));
                View trailerButton = LayoutHelper.createButton(activity, "Trailer", "play", false,
                        new ViewUpdateTask(panel, 2));
                trailerButton.setTag("series-trailer");
                Button favoriteButton = panel.favoriteButton;
                int favoriteHeight = factory.dp(42.0f);
                actionRow.addView(favoriteButton, new LinearLayout.LayoutParams(0, favoriteHeight, 1.0f));
                int trailerHeight = factory.dp(42.0f);
                LinearLayout.LayoutParams trailerParams = new LinearLayout.LayoutParams(0, trailerHeight, 1.0f);
                trailerParams.leftMargin = factory.dp(8.0f);
                actionRow.addView(trailerButton, trailerParams);
                LinearLayout.LayoutParams actionRowParams = new LinearLayout.LayoutParams(-1, -2);
                actionRowParams.topMargin = factory.dp(10.0f);
                column.addView(actionRow, actionRowParams);
                panel.infoButton = new Button(activity);
                panel.loadingBar = new ProgressBar(activity);
                (panel.seasonsList = new RecyclerView(activity)).setLayoutManager(new LinearLayoutManager(activity));
                panel.seasonsList.setAdapter(panel.selectionHandler);
                ViewGroup pickerRow = activity.newRow();
                panel.watchButton = LayoutHelper.createButton(activity, "Epis\u00f3dios", null, false,
                        new ViewUpdateTask(panel, 6));
                (panel.seasonsButton = LayoutHelper.createButton(activity, "Temporadas", "layers", false,
                        new ViewUpdateTask(panel, 7))).setTag("series-season-picker");
                Button episodesButton = panel.watchButton;
                int episodesHeight = factory.dp(42.0f);
                pickerRow.addView(episodesButton, new LinearLayout.LayoutParams(0, episodesHeight, 1.0f));
                Button seasonsButton = panel.seasonsButton;
                int seasonsHeight = factory.dp(42.0f);
                pickerRow.addView(seasonsButton, new LinearLayout.LayoutParams(0, seasonsHeight, 1.0f));
                LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(-1, -2);
                pickerParams.topMargin = factory.dp(20.0f);
                column.addView(pickerRow, pickerParams);
                TextView header = panel.headerText = LayoutHelper.createLabel(activity, "Epis\u00f3dios", 17.0f);
                int headerHeight = factory.dp(40.0f);
                column.addView(header, new LinearLayout.LayoutParams(-1, headerHeight));
                ViewGroup listFrame = new FrameLayout(activity);
                int listHeight = factory.dp(360.0f);
                column.addView(listFrame, new LinearLayout.LayoutParams(-1, listHeight));
                (panel.episodesList = new RecyclerView(activity)).setTag("series-episodes");
                panel.episodesList.setId(View.generateViewId());
                panel.episodesList.setLayoutManager(new LinearLayoutManager(activity));
                panel.episodesList.setVerticalScrollBarEnabled(true);
                panel.episodesList.setAdapter(panel.adapter);
                listFrame.addView(panel.episodesList, new FrameLayout.LayoutParams(-1, -1));
                // emptyText sits over the list in the same frame and starts with the loading
                // message.
                listFrame.addView(panel.emptyText = LayoutHelper.createLabel(activity,
                        "Carregando epis\u00f3dios\u2026", 13.0f));
                // After loading, the first season key is selected if one exists. Buttons are
                // enabled from what is known now: watching and episodes need a non-empty playlist,
                // and the season picker needs at least one season key.
                panel.loadSeriesEpisodes();
                if (!panel.item.episodeKeys.isEmpty()) {
                    panel.selectSeason((String) panel.item.episodeKeys.get(0));
                }
                panel.updateFavoriteButton();
                panel.nextSeasonButton.setEnabled(!playlist.isEmpty());
                panel.watchButton.setEnabled(!playlist.isEmpty());
                panel.seasonsButton.setEnabled(!panel.item.episodeKeys.isEmpty());
                panel.bindSeriesDetails();
            } else {
                panel.activity.contentLayout.removeAllViews();
                LayoutHelper.buildHeader(panel.activity, "S\u00e9ries");
                DetailScrollView scrollView = new DetailScrollView(panel.activity);
                scrollView.setTag("series-detail-scroll");
                scrollView.setFocusable(false);
                scrollView.setFillViewport(true);
                panel.activity.contentLayout.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                LinearLayout column = panel.activity.createColumn();
                column.setPadding(0, 0, 0, panel.uiFactory.dp(24.0f));
                scrollView.addView(column, new FrameLayout.LayoutParams(-1, -2));
                MainActivity activity = panel.activity;
                boolean noBackdrop = panel.item.backdrop.isEmpty();
                SeriesEpisodes details = panel.item;
                // The header image prefers the backdrop and falls back to the cover when the
                // backdrop is empty.
                HeaderValidator.setHeader(activity, noBackdrop ? details.cover : details.backdrop);
                (panel.container = new FrameLayout(panel.activity)).setTag("series-detail-ready");
                FrameLayout container = panel.container;
                int heroHeight = panel.uiFactory.dp(360.0f);
                column.addView(container, new LinearLayout.LayoutParams(-1, heroHeight));
                panel.posterView = new ImageView(panel.activity);
                TextView heroTitle = panel.uiFactory.createText(panel.series.name, 34.0f, -1);
                MainActivity typefaceOwner = panel.activity;
                Typeface typeface;
                // The bold typeface is created once and kept in a static field, guarded by the
                // lock on the Checks class.
                synchronized (Checks.class) {
                    if (Checks.boldTypeface == null) {
                        Checks.boldTypeface = LayoutHelper.getTypeface(typefaceOwner, true);
                    }
                    typeface = Checks.boldTypeface;
                }
                heroTitle.setTypeface(typeface);
                int minTextSize = panel.uiFactory.dp(22.0f);
                int maxTextSize = panel.uiFactory.dp(38.0f);
                // Uniform auto-size between 22 and 38 dp is applied on API 27 and above; older
                // versions keep the fixed size of 34.
                if (Build.VERSION.SDK_INT >= 27) {
                    TextViewAutoSize.setUniformAutoSize(heroTitle, minTextSize, maxTextSize, 1, 0);
                }
                HeaderValidator.placeView(panel.container, heroTitle, panel.uiFactory, 48, 45, 850, 80);
                // Example metadata line: 2019   |   ★ 7.8   |   Drama   |   3 Temporadas, where
                // the season count is the number of episode keys.
                String meta = SeriesEpisodes.firstNonEmptyString(panel.item.info, "releaseDate", "release_date", "year")
                        + "   |   \u2605 " + SeriesEpisodes.firstNonEmptyString(panel.item.info, "rating") + "   |   "
                        + SeriesEpisodes.firstNonEmptyString(panel.item.info, "genre") + "   |   "
                        + panel.item.episodeKeys.size() + " Temporadas";
                ViewFactory factory = panel.uiFactory;
                LabelView metaLabel = (LabelView) (panel.metaText = factory.createText(meta, 16.0f, -4404250));
                HeaderValidator.placeView(panel.container, metaLabel, panel.uiFactory, 48, 136, 850, 30);
                (panel.plotText = panel.uiFactory.createText(
                        SeriesEpisodes.firstNonEmptyString(panel.item.info, "plot", "description"), 17.0f, -1)).setMaxLines(4);
                panel.plotText.setGravity(48);
                HeaderValidator.placeView(panel.container, panel.plotText, panel.uiFactory, 48, 180, 630, 82);
                (panel.nextSeasonButton = panel.createButton("Assistir", "play", new ViewUpdateTask(panel, 5)))
                        .setTag("series-watch");
                panel.nextSeasonButton.setBackground(LayoutHelper.createButtonBackground(panel.activity, true));
                Button episodesButton = panel.watchButton = panel.createButton("Epis\u00f3dios", "list",
                        new ViewUpdateTask(panel, 6));
                Button seasonsButton = panel.createButton("Temporadas", "layers", new ViewUpdateTask(panel, 7));
                panel.seasonsButton = seasonsButton;
                seasonsButton.setTag("series-season-picker");
                panel.favoriteButton = panel.createButton("Favorito", "heart", new ViewUpdateTask(panel, 8));
                Button trailerButton = panel.createButton("Trailer", "triangle", new ViewUpdateTask(panel, 9));
                trailerButton.setTag("series-trailer");
                Button[] heroButtons = {panel.nextSeasonButton, episodesButton, seasonsButton, panel.favoriteButton,
                        trailerButton};
                // The buttons sit 170 units apart starting at x 48, each 158 wide, which leaves 12
                // between them. The fifth starts at 48 + 4 × 170 = 728.
                for (int i = 0; i < 5; i++) {
                    HeaderValidator.placeView(panel.container, heroButtons[i], panel.uiFactory, i * 170 + 48, 290,
                            158, 48);
                }
                ColorConstants.applyFocusStyle(heroButtons);
                panel.infoButton = new Button(panel.activity);
                panel.loadingBar = new ProgressBar(panel.activity);
                (panel.seasonsList = new RecyclerView(panel.activity)).setLayoutManager(new LinearLayoutManager(panel.activity));
                panel.seasonsList.setAdapter(panel.selectionHandler);
                LinearLayout panelColumn = panel.activity.createColumn();
                panelColumn.setPadding(panel.uiFactory.dp(48.0f), 0, panel.uiFactory.dp(36.0f), 0);
                int panelHeight = panel.uiFactory.dp(312.0f);
                column.addView(panelColumn, new LinearLayout.LayoutParams(-1, panelHeight));
                ViewGroup panelHeader = panel.activity.newRow();
                (panel.headerText = panel.uiFactory.createText("Epis\u00f3dios", 22.0f, -1))
                        .setTypeface(LayoutHelper.getTypeface(panel.activity, true));
                panelHeader.addView(panel.headerText, new LinearLayout.LayoutParams(0, -1, 1.0f));
                int headerHeight = panel.uiFactory.dp(47.0f);
                panelColumn.addView(panelHeader, new LinearLayout.LayoutParams(-1, headerHeight));
                ViewGroup panelFrame = new FrameLayout(panel.activity);
                panelColumn.addView(panelFrame, new LinearLayout.LayoutParams(-1, 0, 1.0f));
                (panel.episodesList = new RecyclerView(panel.activity)).setTag("series-episodes");
                panel.episodesList.setId(View.generateViewId());
                panel.episodesList.setLayoutManager(new LinearLayoutManager(panel.activity));
                panel.episodesList.setVerticalScrollBarEnabled(true);
                panel.episodesList.setAdapter(panel.adapter);
                panel.episodesList.setItemAnimator(null);
                panelFrame.addView(panel.episodesList, new FrameLayout.LayoutParams(-1, -1));
                panelFrame.addView(panel.emptyText = panel.uiFactory.createText(panel.hasSeasons
                        ? "Carregando epis\u00f3dios\u2026"
                        : "Nenhum epis\u00f3dio dispon\u00edvel.", 17.0f, -4404250));
                panel.episodesList.addOnScrollListener(new FocusListener(panel, 1));
                LinearLayout relatedPanel = panel.activity.createColumn();
                relatedPanel.setPadding(panel.uiFactory.dp(48.0f), 0, panel.uiFactory.dp(36.0f),
                        panel.uiFactory.dp(4.0f));
                column.addView(relatedPanel, new LinearLayout.LayoutParams(-1, -2));
                View relatedRow = HeaderValidator.createRow(panel.activity, relatedPanel, panel.series,
                        "Voc\u00ea pode gostar", 222);
                // The related row gets an id so focus links can join it with the episode list in
                // both directions. Each hero button moves down into the list.
                relatedRow.setId(View.generateViewId());
                panel.episodesList.setNextFocusDownId(relatedRow.getId());
                relatedRow.setNextFocusUpId(panel.episodesList.getId());
                for (int i = 0; i < 5; i++) {
                    heroButtons[i].setNextFocusDownId(panel.episodesList.getId());
                }
                panel.seasonsButton.setNextFocusDownId(panel.episodesList.getId());
                panel.loadSeriesEpisodes();
                if (!panel.item.episodeKeys.isEmpty()) {
                    panel.selectSeason((String) panel.item.episodeKeys.get(0));
                }
                panel.updateFavoriteButton();
                panel.nextSeasonButton.setEnabled(!panel.playlist.isEmpty());
                panel.watchButton.setEnabled(!panel.playlist.isEmpty());
                panel.seasonsButton.setEnabled(!panel.item.episodeKeys.isEmpty());
                panel.bindSeriesDetails();
                View initialFocus;
                if (panel.hasSeasons) {
                    initialFocus = panel.favoriteButton;
                } else {
                    initialFocus = panel.nextSeasonButton;
                }
                // Focus is requested in a posted action, so it happens after the views are
                // attached.
                initialFocus.post(new PostedAction(initialFocus, 13));
            }
            // fetchAsync takes the progress, result and error callbacks in that order, here
            // SeriesCallback 2, 0 and 1.
            panel.activity.fetchAsync(new SeriesCallback(panel, 2), new SeriesCallback(panel, 0),
                    new SeriesCallback(panel, 1));
            return;
        }
        // Movies and other non-series items: the presenter gets the cached or embedded details,
        // and the screen is built as one column, with a cover image on portrait devices.
        MovieDetailsPresenter presenter = new MovieDetailsPresenter(this, item);
        switchScreen("detail", true);
        contentLayout.setPadding(0, 0, 0, 0);
        IptvRepository repository = this.appState;
        CachedInfo cached = (CachedInfo) repository.infoCache.get(repository.infoKey(item));
        // cached details are only used for one day
        if (cached == null || System.currentTimeMillis() - cached.fetchedAt >= 86400000L) {
            cached = null;
        }
        JSONObject details;
        if (cached == null || (details = cached.info) == null) {
            details = item.json;
        }
        presenter.details = details;
        boolean isPortrait = LayoutHelper.isPortrait(this);
        // The header image is whatever StatusPatterns.extract finds in the details, or the item's
        // image when that is empty.
        HeaderValidator.setHeader(this,
                StatusPatterns.extract(details).isEmpty() ? item.imageUrl : StatusPatterns.extract(details));
        LayoutHelper.buildHeader(this, "Filmes");
        ScrollView scrollView = new ScrollView(this);
        scrollView.setTag("movie-detail-scroll");
        scrollView.setFillViewport(true);
        scrollView.setVerticalScrollBarEnabled(false);
        contentLayout.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        LinearLayout classicLayout = createColumn();
        classicLayout.setTag("classic-detail-ready");
        classicLayout.setPadding(LayoutHelper.dpToPx(this, isPortrait ? 18.0f : 32.0f), LayoutHelper.dpToPx(this, 12.0f),
                LayoutHelper.dpToPx(this, isPortrait ? 18.0f : 32.0f), LayoutHelper.dpToPx(this, 24.0f));
        scrollView.addView(classicLayout);
        if (isPortrait) {
            ImageView coverView = new ImageView(this);
            coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide is given the application context, so the load is tied to the application
            // rather than to this activity.
            Glide.with(getApplicationContext()).load(item.imageUrl).fitCenter().into(coverView);
            int coverHeight = LayoutHelper.dpToPx(this, 260.0f);
            classicLayout.addView(coverView, new LinearLayout.LayoutParams(-1, coverHeight));
        }
        LinearLayout infoPanel = createColumn();
        // Gravity 1 centres the info panel's children horizontally on portrait. Gravity 3 aligns
        // them left on landscape, where the panel is 500 dp wide.
        infoPanel.setGravity(isPortrait ? 1 : 3);
        int infoWidth = isPortrait ? -1 : LayoutHelper.dpToPx(this, 500.0f);
        LinearLayout.LayoutParams infoLp = new LinearLayout.LayoutParams(infoWidth, -2);
        if (!isPortrait) {
            infoLp.topMargin = LayoutHelper.dpToPx(this, 36.0f);
        }
        classicLayout.addView(infoPanel, infoLp);
        TextView movieTitle = LayoutHelper.createLabel(this, NameNormalizer.displayName(item.name),
                isPortrait ? 25.0f : 38.0f);
        movieTitle.setMaxLines(3);
        movieTitle.setTypeface(LayoutHelper.getTypeface(this, true));
        if (isPortrait) {
            movieTitle.setGravity(17);
        }
        infoPanel.addView(movieTitle, new LinearLayout.LayoutParams(-1, -2));
        (presenter.infoView = LayoutHelper.createLabel(this, "", 12.0f)).setPadding(0,
                LayoutHelper.dpToPx(this, 10.0f), 0, LayoutHelper.dpToPx(this, 5.0f));
        infoPanel.addView(presenter.infoView, new LinearLayout.LayoutParams(-1, -2));
        (presenter.genreView = LayoutHelper.createLabel(this, "", 12.0f)).setTextColor(-4537648);
        infoPanel.addView(presenter.genreView, new LinearLayout.LayoutParams(-1, -2));
        (presenter.synopsisView = LayoutHelper.createLabel(this, "", 15.0f)).setMaxLines(isPortrait ? 5 : 4);
        presenter.synopsisView.setPadding(0, LayoutHelper.dpToPx(this, 10.0f), 0, LayoutHelper.dpToPx(this, 18.0f));
        infoPanel.addView(presenter.synopsisView, new LinearLayout.LayoutParams(-1, -2));
        ViewGroup watchRow = newRow();
        IptvRepository positions = this.appState;
        // The label reads Continuar when a saved history position above zero exists for this item
        // under the account's cache key.
        View watchButton = LayoutHelper.createButton(this,
                positions.cacheDatabase.getHistoryPosition(item, positions.cacheKey) > 0L ? "Continuar" : "Assistir",
                "play", true, new DetailAction(presenter, 2));
        watchButton.setTag("movie-watch");
        View favoriteButton = LayoutHelper.createButton(this, "Minha lista", "plus", false, new NoOpClickListener(2));
        favoriteButton.setTag("movie-favorite");
        // refreshFavorite runs once now to give the button its first state. It is then passed,
        // with the presenter, to the click listener.
        ClickAction refreshFavorite = new ClickAction(presenter, favoriteButton, 26);
        refreshFavorite.run();
        favoriteButton.setOnClickListener(new ChannelClickListener(presenter, refreshFavorite, 9));
        int watchHeight = LayoutHelper.dpToPx(this, 44.0f);
        watchRow.addView(watchButton, new LinearLayout.LayoutParams(0, watchHeight, 1.0f));
        int favoriteHeight = LayoutHelper.dpToPx(this, 44.0f);
        LinearLayout.LayoutParams myLp = new LinearLayout.LayoutParams(0, favoriteHeight, 1.0f);
        myLp.leftMargin = LayoutHelper.dpToPx(this, 8.0f);
        watchRow.addView(favoriteButton, myLp);
        infoPanel.addView(watchRow, new LinearLayout.LayoutParams(-1, -2));
        (presenter.statusView = LayoutHelper.createLabel(this, "Atualizando detalhes\u2026", 11.0f))
                .setTag("detail-loading-status");
        presenter.statusView.setTextColor(-4537648);
        TextView statusView = presenter.statusView;
        int statusHeight = LayoutHelper.dpToPx(this, 28.0f);
        infoPanel.addView(statusView, new LinearLayout.LayoutParams(-1, statusHeight));
        LinearLayout row = newRow();
        row.setTag("detail-tabs");
        int rowHeight = LayoutHelper.dpToPx(this, 44.0f);
        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(-1, rowHeight);
        rowLp.topMargin = LayoutHelper.dpToPx(this, 18.0f);
        classicLayout.addView(row, rowLp);
        View divider = new View(this);
        divider.setBackgroundColor(-13418410);
        int dividerHeight = LayoutHelper.dpToPx(this, 1.0f);
        classicLayout.addView(divider, new LinearLayout.LayoutParams(-1, dividerHeight));
        LinearLayout detailsPanel = createColumn();
        detailsPanel.setPadding(0, LayoutHelper.dpToPx(this, 20.0f), 0, 0);
        classicLayout.addView(detailsPanel, new LinearLayout.LayoutParams(-1, -2));
        ViewGroup aboutPanel = createColumn();
        TextView aboutLabel = LayoutHelper.createLabel(this, "Sobre o filme", 19.0f);
        aboutLabel.setTypeface(LayoutHelper.getTypeface(this, true));
        int aboutHeight = LayoutHelper.dpToPx(this, 35.0f);
        aboutPanel.addView(aboutLabel, new LinearLayout.LayoutParams(-1, aboutHeight));
        (presenter.castView = LayoutHelper.createLabel(this, "", 14.0f)).setTextColor(-4537648);
        aboutPanel.addView(presenter.castView, new LinearLayout.LayoutParams(-1, -2));
        ViewGroup extrasPanel = createColumn();
        View trailerButton = LayoutHelper.createButton(this, "Assistir ao trailer", "play", false,
                new DetailAction(presenter, 3));
        trailerButton.setTag("movie-trailer");
        int trailerWidth = LayoutHelper.dpToPx(this, 240.0f);
        int trailerHeight = LayoutHelper.dpToPx(this, 46.0f);
        extrasPanel.addView(trailerButton, new LinearLayout.LayoutParams(trailerWidth, trailerHeight));
        LinearLayout relatedPanel = createColumn();
        View likeRow = HeaderValidator.createRow(this, relatedPanel, item, "T\u00edtulos semelhantes",
                isPortrait ? 168 : 222);
        likeRow.setId(View.generateViewId());
        // panels, tabTitles and tabButtons are matched by index. Every panel is added, and
        // selectTab then chooses which one shows, starting with tab 0.
        View[] panels = {aboutPanel, extrasPanel, relatedPanel};
        String[] tabTitles = {"Detalhes", "Extras", "Semelhantes"};
        Button[] tabButtons = new Button[3];
        for (int i = 0; i < 3; i++) {
            detailsPanel.addView(panels[i], new LinearLayout.LayoutParams(-1, -2));
        }
        for (int i = 0; i < 3; i++) {
            (tabButtons[i] = LayoutHelper.createButton(presenter.activity, tabTitles[i], null, false,
                    new UiTaskRunnable(presenter, tabButtons, panels, i, 7)))
                    .setPadding(LayoutHelper.dpToPx(presenter.activity, 5.0f), 0,
                            LayoutHelper.dpToPx(presenter.activity, 5.0f), 0);
            tabButtons[i].setTag("movie-tab-" + i);
            Button tabButton = tabButtons[i];
            int tabWidth;
            // Portrait tabs share the row equally by weight with zero width. Landscape tabs have
            // fixed widths of 110, 110 and 165 dp.
            if (isPortrait) {
                tabWidth = 0;
            } else {
                float width = i == 2 ? 165.0f : 110.0f;
                tabWidth = LayoutHelper.dpToPx(presenter.activity, width);
            }
            float weight = isPortrait ? 1.0f : 0.0f;
            row.addView(tabButton, new LinearLayout.LayoutParams(tabWidth, -1, weight));
        }
        // Focus links tie the related row, the trailer button, and the watch and favorite buttons
        // to the tabs for D-pad movement.
        likeRow.setNextFocusUpId(tabButtons[2].getId());
        trailerButton.setNextFocusUpId(tabButtons[1].getId());
        watchButton.setNextFocusDownId(tabButtons[0].getId());
        favoriteButton.setNextFocusDownId(tabButtons[0].getId());
        presenter.selectTab(tabButtons, panels, 0);
        presenter.bindDetails();
        // Initial focus on the watch button is posted on landscape only.
        if (!isPortrait) {
            watchButton.post(new PostedAction(watchButton, 13));
        }
        MainActivity activity = presenter.activity;
        // The presenter's restore hook is installed after the layout exists, so returning from the
        // back stack runs it on these views.
        activity.introSkipAction = new DetailAction(presenter, 0);
        activity.fetchAsync(new DetailFetch(presenter, 0), new DetailFetch(presenter, 1), new DetailFetch(presenter, 2));
    }

    /**
     * Creates a single-line text field with a generated id, a localized hint and padding. Input
     * type 129 combines the text class with the password variation, and the transformation method
     * masks what is typed; type 1 is plain text. The NoOpKeyListener set here is replaced by any
     * later setOnKeyListener call, as showLogin does for the password field.
     */
    public final RemoteEditText createInput(String hint, boolean password) {
        RemoteEditText input = new RemoteEditText(this);
        input.setId(View.generateViewId());
        input.setHint(localize(hint));
        input.setSingleLine(true);
        input.setTextColor(-328449);
        input.setHintTextColor(-4404250);
        input.setTextSize(17.0f);
        input.setPadding(LayoutHelper.dpToPx(this, 14.0f), LayoutHelper.dpToPx(this, 8.0f), LayoutHelper.dpToPx(this, 14.0f),
                LayoutHelper.dpToPx(this, 8.0f));
        input.setBackground(ColorConstants.roundedRect(LayoutHelper.dpToPx(this, 8.0f), -267187186, -9942140));
        input.setInputType(password ? 129 : 1);
        if (password) {
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        input.setOnKeyListener(new NoOpKeyListener());
        return input;
    }

    /**
     * Returns to the home screen. When home is not showing but a home page exists, it looks for
     * the newest home entry in backStack. Entries above that entry are popped without running
     * their hooks, and onBackPressed then handles the home entry itself. Example: a stack of
     * detail, catalog, home (newest first) loses detail and catalog before the back press. Without
     * such an entry, or when already on home, the stack is cleared and a new HomePage is built.
     */
    public final void goHome() {
        boolean onHome = this.screen.equals("home");
        ArrayDeque stack = this.backStack;
        if (!onHome && menuScreen != null) {
            Iterator iterator = stack.iterator();
            while (true) {
                BackEntry entry;
                if (iterator.hasNext()) {
                    entry = (BackEntry) iterator.next();
                    if (!entry.screen.equals("home")) {
                        continue;
                    }
                } else {
                    entry = null;
                }
                if (entry != null) {
                    // The entry is matched by reference, so popping stops right at it.
                    while (!stack.isEmpty() && stack.peek() != entry) {
                        stack.pop();
                    }
                    onBackPressed();
                    return;
                }
                break;
            }
        }
        stack.clear();
        (menuScreen = new HomePage(this)).buildUi();
    }

    /**
     * Request codes from 4310 upward are one per DnsProvider value, 4310 plus the index. A result
     * of -1 (OK) starts the DNS service for that provider; any other result shows the DNS dialog
     * again. Example: code 4312 means provider 2 when at least three providers exist.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        int providerIndex = requestCode - 4310;
        if (providerIndex >= 0 && providerIndex < DnsProvider.values().length) {
            if (resultCode == -1) {
                LayoutHelper.startDnsService(this, providerIndex);
                return;
            }
            LayoutHelper.showDnsDialog(this);
            return;
        }
        // Code 4101 carries speech recognition results. The first match goes into the search
        // field, but only when the search screen is still showing.
        if (requestCode == 4101 && resultCode == -1 && intent != null && screen.equals("search")
                && searchScreen != null) {
            ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
            if (stringArrayListExtra != null && !stringArrayListExtra.isEmpty()) {
                searchScreen.searchInput.setText(stringArrayListExtra.get(0));
            }
        }
    }

    /**
     * Handles a back press in priority order: the intro's restore hook, the channel popup, the VOD
     * track dialog and controls, fullscreen exit, the live overlay's own back handling, and
     * finally the back stack. With an empty stack, home asks before closing, login, welcome and
     * restore-retry finish the activity, and other screens go home. Popping an entry undoes
     * switchScreen: it runs the leave hook, cancels work, releases playback, bumps the generation
     * and puts back the saved views, screen name and hooks.
     */
    @Override
    public final void onBackPressed() {
        if (this.screen.equals("intro")) {
            Runnable restore = this.introSkipAction;
            if (restore != null) {
                restore.run();
                return;
            }
        }
        ChannelListView channelList = this.popup;
        if (channelList != null && channelList.visible) {
            channelList.hide();
            return;
        }
        VodControls controls = this.seekOverlay;
        if (controls != null) {
            ChoiceDialogs trackDialog = controls.trackDialog;
            if (trackDialog != null && trackDialog.dialog.isShowing()) {
                controls.trackDialog.dialog.dismiss();
                return;
            }
            if (controls.visible) {
                controls.hide();
                return;
            }
        }
        boolean fullscreen = fullscreenMode;
        LiveControlsOverlay overlay = this.channelOverlay;
        // In fullscreen a showing overlay dialog takes the back press. Otherwise visible controls
        // are hidden and fullscreen is left in the same press.
        if (fullscreen) {
            if (overlay != null) {
                ChoiceDialogs activeDialog = overlay.activeDialog;
                if (activeDialog != null && activeDialog.dialog.isShowing()) {
                    this.channelOverlay.onBackPressed();
                    return;
                }
            }
            LiveControlsOverlay current = this.channelOverlay;
            if (current != null && current.controlsVisible) {
                current.hideControls();
            }
            toggleFullscreen();
            return;
        }
        // The overlay's onBackPressed returns true when it handled the press itself.
        if (overlay == null || !overlay.onBackPressed()) {
            if (backStack.isEmpty()) {
                if (this.screen.equals("home")) {
                    ChoiceDialogs.confirm(this, "Fechar Disney+?", new ActivityActionRunnable(this, 17));
                    return;
                }
                if (!this.screen.equals("login") && !this.screen.equals("welcome")
                        && !this.screen.equals("restore-retry")) {
                    goHome();
                    return;
                }
                finish();
                return;
            }
            Runnable leave = this.onLeaveAction;
            if (leave != null) {
                leave.run();
            }
            Future task = this.submittedTask;
            if (task != null) {
                task.cancel(true);
            }
            // HTTP calls are cancelled only while no prefetch has started, as in switchScreen.
            if (!appState.cancelled) {
                appState.httpClient.dispatcher.cancelAll();
            }
            // Playback is released before the generation is bumped and the views are restored, so
            // the saved position belongs to the item that was playing.
            releasePlayback();
            screenGeneration++;
            BackEntry entry = (BackEntry) backStack.pop();
            rootLayout = entry.rootView;
            contentLayout = entry.contentLayout;
            // The window goes fullscreen only when the restored screen is the player.
            setFullscreen((this.screen = entry.screen).equals("player"));
            this.onLeaveAction = entry.onLeave;
            this.introSkipAction = entry.introSkip;
            setContentView(rootLayout);
            // The restore hook runs after setContentView, so it works on attached views.
            Runnable restore = this.introSkipAction;
            if (restore != null) {
                restore.run();
            }
            // Saved RecyclerView layout states are put back into their managers, so lists reopen
            // at their earlier scroll position.
            for (Map.Entry scrollState : (Set<Map.Entry>) entry.scrollStates.entrySet()) {
                ((RecyclerView) scrollState.getKey()).getLayoutManager()
                        .onRestoreInstanceState((Parcelable) scrollState.getValue());
            }
            entry.rootView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(entry));
            // Outside the player, phones return to portrait orientation 1; TV devices keep their
            // orientation.
            if (!this.screen.equals("player") && !LayoutHelper.isTvDevice(this)) {
                setRequestedOrientation(1);
            }
        }
    }

    /**
     * The relayout action 22 is posted, so it runs on a later turn of the main loop, after this
     * callback has returned.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ActivityActionRunnable relayout = new ActivityActionRunnable(this, 22);
        mainHandler.post(relayout);
    }

    /**
     * Sets up the window and the intro screen. The intro plays when the remote setting
     * intro_enabled is 1, its default, and the local intro_local_enabled preference is on.
     * Otherwise the intro is finished at once and IntroAction 2 runs on fetchPool. The auto-hide
     * task is posted ten seconds later in both cases.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // appState must be assigned first, because switchScreen and the intro setup read it.
        appState = ((UltraApp) getApplication()).appState;
        // TV devices run in landscape (0) and others in portrait (1).
        setRequestedOrientation(LayoutHelper.isTvDevice(this) ? 0 : 1);
        getWindow().getDecorView().setSystemUiVisibility(5894);
        // Flag 128 keeps the screen on while this window is visible.
        getWindow().addFlags(128);
        IntroController introController = new IntroController(this);
        switchScreen("intro", false);
        setFullscreen(true);
        this.rootLayout.setBackgroundColor(-16777216);
        this.rootLayout.removeAllViews();
        // Leaving or restoring the intro screen goes through the IntroController.
        this.onLeaveAction = new IntroAction(introController, 1);
        introSkipAction = new IntroAction(introController, 0);
        if ("1".equals(appState.appConfig.optString("intro_enabled", "1"))
                && appState.prefs.getBoolean("intro_local_enabled", true)) {
            // Any earlier timeout is removed before the 65-second one is posted, so only one is
            // pending.
            this.mainHandler.removeCallbacks((IntroAction) introController.timeoutAction);
            this.mainHandler.postDelayed((IntroAction) introController.timeoutAction, 65000L);
            View introView = new PlayerSurface(this);
            introController.introView = introView;
            introView.setTag("opening-video");
            ((PlayerSurface) introController.introView).setUseController(false);
            ((PlayerSurface) introController.introView).setShowBuffering(0);
            ((PlayerSurface) introController.introView).setKeepScreenOn(true);
            ((PlayerSurface) introController.introView).setResizeMode(4);
            ((PlayerSurface) introController.introView).setFocusable(false);
            this.rootLayout.addView((PlayerSurface) introController.introView,
                    new FrameLayout.LayoutParams(-1, -1, 17));
            PlayerSettings playerSettings = new PlayerSettings(this);
            PlaybackConfig renderers = new PlaybackConfig(this);
            renderers.fallbackEnabled = true;
            // PlayerSettings works as a one-shot builder. Each setter first checks that built is
            // still false, and built is set right before the player is constructed, so the same
            // settings cannot build a second player.
            Checks.checkState(!playerSettings.built);
            playerSettings.renderersFactorySupplier = new FactoryWrapper(renderers, 2);
            // Each checkAtLeast call asserts that its first value is at least the second, with the
            // two strings naming them, before the values reach BufferConfig. Here playback starts
            // after 1.5 s, resumes 3 s after a rebuffer, and keeps 5 to 15 s buffered.
            BufferConfig.checkAtLeast(1500, 0, "bufferForPlaybackMs", "0");
            BufferConfig.checkAtLeast(3000, 0, "bufferForPlaybackAfterRebufferMs", "0");
            BufferConfig.checkAtLeast(5000, 1500, "minBufferMs", "bufferForPlaybackMs");
            BufferConfig.checkAtLeast(5000, 3000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
            BufferConfig.checkAtLeast(15000, 5000, "maxBufferMs", "minBufferMs");
            ChainContext allocator = new ChainContext();
            BufferConfig bufferConfig = new BufferConfig(allocator, 5000, 15000, 1500, 3000, -1);
            Checks.checkState(!playerSettings.built);
            playerSettings.loadControlSupplier = new FactoryWrapper(bufferConfig, 1);
            Checks.checkState(!playerSettings.built);
            playerSettings.built = true;
            ExoPlayer2 introPlayer = new ExoPlayer2(playerSettings);
            introController.introPlayer = introPlayer;
            ((PlayerSurface) introController.introView).setPlayer(introPlayer);
            ExoPlayer2 audioPlayer = (ExoPlayer2) introController.introPlayer;
            // The audio attributes are applied inline. When they differ from the current ones they
            // are sent to the renderers and an event is queued. Then audio focus and the track
            // selector receive them, play-when-ready is recomputed from the focus result, and the
            // queued events are flushed.
            PlayerAudioAttributes audioAttributes = new PlayerAudioAttributes(3);
            AudioFocusManager audioFocus = audioPlayer.audioFocus;
            ListenerSet listeners = audioPlayer.listeners;
            audioPlayer.verifyApplicationThread();
            if (!audioPlayer.released) {
                if (!Objects.equals(audioPlayer.audioAttributes, audioAttributes)) {
                    audioPlayer.audioAttributes = audioAttributes;
                    audioPlayer.sendRendererMessage(1, 3, audioAttributes);
                    listeners.queueEvent(20, new DispatchAdapter(audioAttributes, 10));
                }
                audioFocus.setAudioAttributes(audioAttributes);
                audioPlayer.trackSelector.setAudioAttributes(audioAttributes.attributes);
                boolean playWhenReady = audioPlayer.getPlayWhenReady();
                int focusResult = audioFocus.updateAudioFocus(audioPlayer.getPlaybackState(), playWhenReady);
                audioPlayer.updatePlayWhenReady(focusResult, focusResult == -1 ? 2 : 1, playWhenReady);
                listeners.flushEvents();
            }
            ExoPlayer2 analyticsPlayer = (ExoPlayer2) introController.introPlayer;
            IntroEventLogger analyticsListener = new IntroEventLogger();
            PlayerAnalytics analytics = analyticsPlayer.analyticsCollector;
            analytics.listeners.add(analyticsListener);
            ExoPlayer2 listenerPlayer = (ExoPlayer2) introController.introPlayer;
            LoggingListener loggingListener = new LoggingListener(introController);
            listenerPlayer.listeners.add(loggingListener);
            ExoPlayer2 sourcePlayer = (ExoPlayer2) introController.introPlayer;
            boolean isTv = LayoutHelper.isTvDevice(this);
            String trim = appState.appConfig.optString(isTv ? "intro_video_horizontal" : "intro_video_vertical", "")
                    .trim();
            if (trim.isEmpty()) {
                trim = appState.appConfig.optString("intro_video", "").trim();
            }
            Uri uri = Uri.parse(!trim.isEmpty() && !trim.contains("/assets/intro.mp4")
                    ? ApiUtils.resolveHttpUrl(trim, appState.baseUrl + "/")
                    : TextJoiner.join(new StringBuilder("asset:///intro_"), isTv ? "horizontal" : "vertical", ".mp4"));
            SampleOut clipping = new SampleOut();
            List streamKeys = Collections.EMPTY_LIST;
            ImmutableObjectArrayList subtitles = ImmutableObjectArrayList.EMPTY;
            RenderParamsBuilder liveBuilder = new RenderParamsBuilder();
            ConstantKey requestInfo = ConstantKey.INSTANCE;
            SourceItem localSource = uri != null
                    ? new SourceItem(uri, null, null, streamKeys, subtitles, -9223372036854775807L)
                    : null;
            MediaItem mediaItem = new MediaItem("", new ExtractorHolder(clipping), localSource,
                    new RenderParams(liveBuilder), TrackFormat.EMPTY, requestInfo);
            sourcePlayer.setMediaItems(ImmutableList.of(mediaItem));
            ((ExoPlayer2) introController.introPlayer).prepare();
            ((ExoPlayer2) introController.introPlayer).play();
            // IntroEnabledTask serves as both the progress and the result callback.
            fetchAsync(new IntroEnabledTask(introController), new IntroEnabledTask(introController),
                    new CallbackDispatcher(19));
        } else {
            Log.i("LumiIntro", "Bundled intro disabled");
            introController.finishIntro();
            appState.fetchPool.submit(new IntroAction(introController, 2));
        }
        this.mainHandler.postDelayed(autoHideTask, 10000L);
    }

    /**
     * Bumps the generation first, so results that arrive later carry an old generation. It then
     * removes every pending callback and message from the main handler, including the intro
     * timeout and the auto-hide task, and releases the player.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        screenGeneration++;
        mainHandler.removeCallbacksAndMessages(null);
        releasePlayback();
    }

    /**
     * Does nothing on the first start after onCreate; after an onStop it resumes work. It runs
     * action 18 on fetchPool, retries a login that was in progress on the login screen, reruns the
     * restore hook and reposts the auto-hide task. On the splash or sync screens the startup flow
     * runs again. On the player screen the same item restarts in the same container with its
     * controller shown, from resumePosition for VOD and from 0 for live.
     */
    @Override
    public final void onStart() {
        super.onStart();
        boolean returning = resumeNeeded;
        // The flag is cleared before acting, so a second onStart without an onStop does nothing.
        resumeNeeded = false;
        if (returning) {
            appState.fetchPool.execute(new ActivityActionRunnable(this, 18));
            if (screen.equals("login") && loginPending) {
                AccountAction pendingLogin = loginAction;
                if (pendingLogin != null) {
                    pendingLogin.run();
                }
            }
            Runnable restore = this.introSkipAction;
            if (restore != null) {
                restore.run();
            }
            DispatchRunnable2 hideTask = autoHideTask;
            mainHandler.postDelayed(hideTask, 10000L);
            if (!screen.equals("splash") && !screen.equals("sync")) {
                if (screen.equals("player")) {
                    CatalogItem item = currentItem;
                    if (item != null) {
                        FrameLayout container = this.playerContainer;
                        if (container != null) {
                            startPlayer(item, container, true, item.type.equals("live") ? 0L : resumePosition);
                            return;
                        }
                    }
                }
            } else {
                startup();
            }
        }
    }

    /**
     * The loader is released before the superclass call. Then resumeNeeded tells onStart to
     * rebuild state, the generation is bumped and the leave hook runs. releasePlayback saves the
     * history position, after which the auto-hide task is removed and HTTP calls and the latest
     * fetch are cancelled. Unlike switchScreen, this cancels all HTTP calls even while a prefetch
     * runs.
     */
    @Override
    public final void onStop() {
        Model activeLoader = this.loader;
        if (activeLoader != null) {
            activeLoader.release();
        }
        super.onStop();
        resumeNeeded = true;
        screenGeneration++;
        Runnable leave = this.onLeaveAction;
        if (leave != null) {
            leave.run();
        }
        releasePlayback();
        mainHandler.removeCallbacks(autoHideTask);
        appState.httpClient.dispatcher.cancelAll();
        Future task = this.submittedTask;
        if (task != null) {
            task.cancel(true);
        }
    }

    /**
     * Adds a 46 dp header bar to the content: the logo at the start, a centred single-line title
     * kept 150 dp clear of both sides, and Início and Voltar buttons at the end. Voltar runs
     * action 24 and Início action 25. The button row is 146 dp wide because two 67 dp buttons with
     * 3 dp margins on each side take 2 × (67 + 6) = 146 dp.
     */
    public final void showUpdateScreen() {
        contentLayout.setPadding(LayoutHelper.dpToPx(this, 18.0f), LayoutHelper.dpToPx(this, 10.0f),
                LayoutHelper.dpToPx(this, 18.0f), LayoutHelper.dpToPx(this, 10.0f));
        ViewGroup frameLayout = new FrameLayout(this);
        // Gravity 8388627 places the logo at the start edge, centred vertically; 8388629 does the
        // same at the end edge for the buttons.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(LayoutHelper.dpToPx(this, 124.0f),
                LayoutHelper.dpToPx(this, 40.0f), 8388627);
        frameLayout.addView(new LogoView(this), frameLayoutParams);
        LabelView title = createText("ATUALIZANDO CONTE\u00daDO", 20.0f, -328449);
        title.setTag("internal-screen-title");
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setGravity(17);
        // On API 26 and above the title shrinks from 20 to 12 sp in steps of 1 to fit one line.
        if (Build.VERSION.SDK_INT >= 26) {
            title.setAutoSizeTextTypeUniformWithConfiguration(12, 20, 1, 2);
        }
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(-1, LayoutHelper.dpToPx(this, 40.0f), 17);
        titleParams.leftMargin = LayoutHelper.dpToPx(this, 150.0f);
        titleParams.rightMargin = LayoutHelper.dpToPx(this, 150.0f);
        frameLayout.addView(title, titleParams);
        ViewGroup buttonRow = newRow();
        String[] navLabels = new String[]{"\u2302 In\u00edcio", "Voltar"};
        for (int i = 0; i < 2; i++) {
            String label = navLabels[i];
            MenuButton navButton = createButton(label,
                    label.equals("Voltar") ? new ActivityActionRunnable(this, 24) : new ActivityActionRunnable(this, 25));
            navButton.setTextSize(11.0f);
            navButton.setMinHeight(0);
            navButton.setMinimumHeight(0);
            navButton.setMinWidth(0);
            navButton.setMinimumWidth(0);
            navButton.setPadding(LayoutHelper.dpToPx(this, 8.0f), LayoutHelper.dpToPx(this, 3.0f),
                    LayoutHelper.dpToPx(this, 8.0f), LayoutHelper.dpToPx(this, 3.0f));
            navButton.setSingleLine(true);
            ViewGroup.MarginLayoutParams navParams = new LinearLayout.LayoutParams(LayoutHelper.dpToPx(this, 67.0f),
                    LayoutHelper.dpToPx(this, 30.0f));
            navParams.setMargins(LayoutHelper.dpToPx(this, 3.0f), 0, LayoutHelper.dpToPx(this, 3.0f), 0);
            buttonRow.addView(navButton, navParams);
        }
        frameLayout.addView(buttonRow, new FrameLayout.LayoutParams(LayoutHelper.dpToPx(this, 146.0f),
                LayoutHelper.dpToPx(this, 40.0f), 8388629));
        contentLayout.addView(frameLayout, new LinearLayout.LayoutParams(-1, LayoutHelper.dpToPx(this, 46.0f)));
    }

    /**
     * True when a live item plays embedded on the live screen and not in fullscreen. startPlayer
     * and toggleFullscreen use it to make the embedded surface ignore clicks.
     */
    public final boolean isLiveFullscreen() {
        CatalogItem item = currentItem;
        return item != null && item.type.equals("live") && liveScreen != null && screen.equals("live")
                && !fullscreenMode;
    }

    /**
     * Adds a 14 sp label in the secondary text colour, with small padding, to the layout.
     */
    public final void addLabel(LinearLayout linearLayout, String text) {
        TextView label = createText(text, 14.0f, -4404250);
        label.setPadding(LayoutHelper.dpToPx(this, 4.0f), LayoutHelper.dpToPx(this, 7.0f), LayoutHelper.dpToPx(this, 4.0f),
                LayoutHelper.dpToPx(this, 7.0f));
        linearLayout.addView(label);
    }

    /**
     * Builds the login form; a message that means access was blocked goes to showError instead.
     * The form holds user and password fields, a password visibility toggle, the enter, free-trial
     * and support buttons, the device id line and a status line. FormBuilder positions these
     * views, and explicit D-pad focus links join them. loginAction is kept so onStart can resume a
     * login that was in progress.
     */
    public final void showLogin(String message) {
        if (ApiUtils.isAccessBlockedMessage(message)) {
            showError(message);
            return;
        }
        loginPending = false;
        loginAction = null;
        // The back stack is cleared, and the login screen is not kept in history.
        backStack.clear();
        switchScreen("login", false);
        FormBuilder formBuilder = new FormBuilder(this);
        RemoteEditText usernameInput = createInput("Conta ou e-mail", false);
        RemoteEditText passwordInput = createInput("Senha", true);
        formBuilder.addIconField(usernameInput, "profile");
        formBuilder.addIconField(passwordInput, "lock");
        usernameInput.setContentDescription("Usu\u00e1rio");
        passwordInput.setContentDescription("Senha");
        usernameInput.setTag("login-user");
        passwordInput.setTag("login-password");
        // IME options: 268435461 adds action next to the no-extract-UI flag for the user field,
        // and 268435462 adds action done for the password field.
        usernameInput.setImeOptions(268435461);
        passwordInput.setImeOptions(268435462);
        formBuilder.positionView(usernameInput, 80.0f, 30.0f);
        ViewGroup passwordFrame = new FrameLayout(this);
        passwordFrame.addView(passwordInput, new FrameLayout.LayoutParams(-1, -1));
        // The right padding of 80 units leaves room for the 70-unit toggle laid over the end of
        // the field.
        passwordInput.setPadding(formBuilder.scale(32.0f), 0, formBuilder.scale(80.0f), 0);
        Button visibilityButton = new Button(this);
        visibilityButton.setId(View.generateViewId());
        visibilityButton.setTag("login-password-toggle");
        visibilityButton.setText("");
        visibilityButton.setCompoundDrawables(new VisibilityIcon(formBuilder.scale(32.0f)), null, null, null);
        visibilityButton.setPadding(formBuilder.scale(18.0f), 0, formBuilder.scale(18.0f), 0);
        visibilityButton.setTextColor(-1);
        visibilityButton.setTextSize(0, formBuilder.scale(30.0f));
        visibilityButton.setPadding(0, 0, 0, 0);
        visibilityButton.setContentDescription("Mostrar senha");
        visibilityButton.setBackgroundColor(0);
        visibilityButton.setOnFocusChangeListener(new FocusChangeListener(formBuilder, 1));
        passwordFrame.addView(visibilityButton, new FrameLayout.LayoutParams(formBuilder.scale(70.0f), -1, 5));
        visibilityButton.setOnClickListener(new ChannelClickListener(passwordInput, visibilityButton, 8));
        formBuilder.positionView(passwordFrame, 80.0f, 24.0f);
        String deviceIdText = "ID deste dispositivo: ".concat(appState.deviceId());
        TextView deviceIdLabel = formBuilder.createText(deviceIdText, 16.0f, -4404250);
        deviceIdLabel.setGravity(17);
        deviceIdLabel.setTag("login-device-id");
        deviceIdLabel.setSingleLine(true);
        SpannableString deviceIdSpan = new SpannableString(deviceIdLabel.getText());
        // The span covers the id at the end of the label and is measured from the end. With the
        // 22-character prefix and a 6-character id it spans 22 to 28. Flag 33 makes the span
        // exclusive at both ends, so the marker appended later stays unstyled.
        int deviceIdStart = deviceIdSpan.length() - appState.deviceId().length();
        deviceIdSpan.setSpan(new ForegroundColorSpan(-16221959), deviceIdStart, deviceIdSpan.length(), 33);
        deviceIdSpan.setSpan(new StyleSpan(1), deviceIdStart, deviceIdSpan.length(), 33);
        deviceIdLabel.setText(deviceIdSpan);
        TextView statusView = formBuilder.createText(!message.isEmpty() ? message : "", 17.0f, -39308);
        statusView.setGravity(17);
        statusView.setTag("login-status");
        statusView.setMaxLines(2);
        statusView.setPadding(0, LayoutHelper.dpToPx(this, 4.0f), 0, LayoutHelper.dpToPx(this, 2.0f));
        // Visibility 8 removes the status line from the layout when there is no message.
        statusView.setVisibility(message.isEmpty() ? 8 : 0);
        statusView.addTextChangedListener(new StatusTextWatcher(statusView));
        CatalogFragment loadingView = new CatalogFragment(this);
        loadingView.setTag("login-loading");
        loadingView.setClickable(true);
        loadingView.setFocusable(true);
        LinearLayout rows = formBuilder.rowContainer;
        // LoginAction gets both fields, the status view, the form rows and the loading cover. The
        // same cover and rows go to loginAction for a resumed login.
        MenuButton loginButton = createButton("ENTRAR",
                new LoginAction(this, usernameInput, passwordInput, statusView, rows, loadingView));
        loginAction = new AccountAction(this, loadingView, rows, statusView);
        loginButton.setTag("login-enter");
        formBuilder.setPrimary(loginButton, true);
        loginButton.setText("ENTRAR  \u2192");
        formBuilder.positionView(loginButton, 84.0f, 34.0f);
        MenuButton trialButton = createButton("GERAR TESTE GR\u00c1TIS",
                new AccountAction(this, rows, statusView, loadingView));
        trialButton.setTag("login-free-trial");
        formBuilder.setPrimary(trialButton, false);
        trialButton.setText("Fa\u00e7a um Teste Gr\u00e1tis");
        trialButton.setContentDescription("Fa\u00e7a um Teste Gr\u00e1tis");
        trialButton.setCompoundDrawables(new IconDrawable2(formBuilder.scale(25.0f), -1, "gift"), null, null, null);
        trialButton.setCompoundDrawablePadding(formBuilder.scale(10.0f));
        MenuButton supportButton = createButton("Fale com Suporte", new ActivityActionRunnable(this, 16));
        supportButton.setTag("login-help");
        supportButton.setContentDescription("Fale com Suporte");
        formBuilder.setPrimary(supportButton, false);
        supportButton.setCompoundDrawables(new IconDrawable2(formBuilder.scale(28.0f), -1, "headphones"), null, null,
                null);
        supportButton.setCompoundDrawablePadding(formBuilder.scale(10.0f));
        formBuilder.positionView(supportButton, 64.0f, 20.0f);
        formBuilder.positionView(trialButton, 72.0f, 14.0f);
        deviceIdLabel.setTextSize(0, formBuilder.scale(24.0f));
        deviceIdLabel.setId(View.generateViewId());
        deviceIdLabel.setFocusable(true);
        deviceIdLabel.setClickable(true);
        deviceIdLabel.setContentDescription("Copiar ID deste dispositivo");
        deviceIdLabel.setOnClickListener(new ActivityClickListener(this, 2));
        deviceIdLabel.append("   \u25a3");
        deviceIdLabel.setOnFocusChangeListener(new FocusChangeListener(formBuilder, 2));
        formBuilder.positionView(deviceIdLabel, 48.0f, 14.0f);
        formBuilder.positionView(statusView, 40.0f, 2.0f);
        formBuilder.finish();
        // The password field's editor action is wired to the login button.
        passwordInput.setOnEditorActionListener(new EditorActionListener(loginButton, 2));
        // The focus links form a closed path. Links that point at the view itself stop focus from
        // leaving the form at its edges, for example up, left and right on the user field.
        usernameInput.setNextFocusDownId(passwordInput.getId());
        passwordInput.setNextFocusUpId(usernameInput.getId());
        passwordInput.setNextFocusDownId(loginButton.getId());
        loginButton.setNextFocusDownId(supportButton.getId());
        trialButton.setNextFocusUpId(supportButton.getId());
        usernameInput.requestFocus();
        usernameInput.setNextFocusUpId(usernameInput.getId());
        usernameInput.setNextFocusLeftId(usernameInput.getId());
        usernameInput.setNextFocusRightId(usernameInput.getId());
        passwordInput.setNextFocusRightId(visibilityButton.getId());
        passwordInput.setNextFocusLeftId(passwordInput.getId());
        visibilityButton.setNextFocusLeftId(passwordInput.getId());
        visibilityButton.setNextFocusRightId(visibilityButton.getId());
        visibilityButton.setNextFocusUpId(usernameInput.getId());
        visibilityButton.setNextFocusDownId(loginButton.getId());
        loginButton.setNextFocusUpId(passwordInput.getId());
        supportButton.setNextFocusUpId(loginButton.getId());
        supportButton.setNextFocusDownId(trialButton.getId());
        trialButton.setNextFocusUpId(supportButton.getId());
        trialButton.setNextFocusDownId(deviceIdLabel.getId());
        deviceIdLabel.setNextFocusUpId(trialButton.getId());
        deviceIdLabel.setNextFocusDownId(deviceIdLabel.getId());
        ColorConstants.applyFocusStyle(loginButton);
        ColorConstants.applyFocusStyle(supportButton);
        ColorConstants.applyFocusStyle(trialButton);
        // KeyNavListener replaces the NoOpKeyListener that createInput set on the password field.
        passwordInput.setOnKeyListener(new KeyNavListener(passwordInput, visibilityButton, loginButton, usernameInput));
        formBuilder.finish();
        // A one-element array lets LayoutListener keep a value that changes across layout passes,
        // starting at -1. The attach listener on the form root gets the same root and listener.
        int[] appliedLayoutGuard = {-1};
        FrameLayout root = this.rootLayout;
        LayoutListener repositionListener = new LayoutListener(formBuilder, root, appliedLayoutGuard);
        root.getViewTreeObserver().addOnGlobalLayoutListener(repositionListener);
        AttachListener attachListener = new AttachListener(root, repositionListener);
        formBuilder.root.addOnAttachStateChangeListener(attachListener);
    }

    /**
     * Clears the status text. When the normalized message says the password is invalid and is not
     * an access-blocked message, a dialog with Voltar and Fale com Suporte buttons opens with
     * focus on Voltar. Any other message goes to showError.
     */
    public final void handleLoginError(String message, TextView statusView) {
        loginPending = false;
        statusView.setText("");
        if (!ApiUtils.isAccessBlockedMessage(message) && StringUtil.normalize(message).contains("senha invalid")) {
            ChoiceDialogs dialog = new ChoiceDialogs(this, "N\u00e3o foi poss\u00edvel entrar");
            dialog.content.setTag("login-error-dialog");
            dialog.setMessage(ApiUtils.translateLoginError(message));
            Dialog window = dialog.dialog;
            dialog.addButton("Voltar", new DismissListener(window, 0));
            dialog.addButton("Fale com Suporte", new ClickAction(this, dialog, 23));
            ViewGroup container = dialog.buttonRow;
            ((Button) container.getChildAt(1)).setCompoundDrawables(
                    new IconDrawable2(LayoutHelper.dpToPx(this, 22.0f), ColorConstants.focusColor, "headphones"), null,
                    null, null);
            dialog.show(container.getChildAt(0));
            return;
        }
        showError(message);
    }

    /**
     * Duration 1 is the long toast length.
     */
    public final void toast(String text) {
        Toast.makeText(this, text, 1).show();
    }

    /** Hides the login form's loading cover once a background login or switch has ended. */
    public final void hideProgress() {
        View cover = rootLayout.findViewWithTag("login-loading");
        if (cover != null) cover.setVisibility(View.GONE);
    }

    /** A screen built without focus gets it on its first focusable view, so the D-pad works. */
    public final void refreshFocus() {
        if (getCurrentFocus() == null) rootLayout.requestFocus(View.FOCUS_DOWN);
    }

    /**
     * Starts playback of an item, and refuses live items with a toast when live TV is disabled.
     * Playback goes ahead at once when an external player is requested, on TV devices, or in
     * landscape. A portrait phone first stores the request and turns to landscape. For items other
     * than episodes, currentList becomes a copy of the item's category so moveSelection can step
     * through it.
     */
    public final void play(CatalogItem item, long startPosition, boolean internal) {
        String type = item.type;
        String name = item.name;
        if (type.equals("live") && !appState.isLiveEnabled()) {
            toast("Ao vivo est\u00e1 desativado neste aplicativo.");
            return;
        }
        // && binds tighter than ||, so this reads as (not internal and the external preference
        // set) or TV or not portrait. Example: a portrait phone with internal false and the
        // preference off falls through to the rotation.
        if (!internal && appState.prefs.getBoolean("external", false) || LayoutHelper.isTvDevice(this)
                || !LayoutHelper.isPortrait(this)) {
            if (!type.equals("episode")) {
                currentList = new ArrayList<>((Collection) ConcurrentMap$_EL.getOrDefault(appState.categoryItems, type,
                        Collections.EMPTY_LIST));
            }
            if (!internal && appState.prefs.getBoolean("external", false)) {
                try {
                    startActivity(new Intent("android.intent.action.VIEW")
                            .setDataAndType(Uri.parse(appState.buildStreamUrl(item)), "video/*"));
                    return;
                } catch (ActivityNotFoundException e) {
                    toast("Player externo n\u00e3o encontrado.");
                    return;
                }
            }
            switchScreen("player", true);
            contentLayout.setPadding(0, 0, 0, 0);
            if (!type.equals("live")) {
                FrameLayout frameLayout = new FrameLayout(this);
                contentLayout.addView(frameLayout, new LinearLayout.LayoutParams(-1, -1));
                titleView = createText(name, 14.0f, -328449);
                startPlayer(item, frameLayout, false, startPosition);
                // An episode that is not in currentList starts a background load of its series'
                // episodes by series_id, tagged with the current generation. Without a series id
                // the list stays empty.
                if (type.equals("episode") && !Collection$_EL.stream(currentList).anyMatch(new EpisodePredicate(item, 0))) {
                    currentList = new ArrayList<>();
                    String seriesId = item.json.optString("series_id");
                    if (!seriesId.isEmpty()) {
                        int generation = this.screenGeneration;
                        appState.fetchPool.execute(new UiTaskRunnable(this, seriesId, generation, item));
                    }
                }
                return;
            }
            // Live channels play on a black frame and ignore startPosition, starting at 0.
            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setBackgroundColor(-16777216);
            contentLayout.addView(frameLayout, new LinearLayout.LayoutParams(-1, -1));
            titleView = createText(name, 14.0f, -328449);
            startPlayer(item, frameLayout, false, 0L);
            return;
        }
        // playback starts once the activity has rotated to landscape
        this.pendingItem = item;
        this.pendingStartPosition = startPosition;
        this.pendingExternal = internal;
        setRequestedOrientation(0);
    }

    /**
     * Replaces the current screen with a new empty one called name. With keepHistory and an
     * existing root, the old tree, content layout, screen name, focused view id and both hooks are
     * saved before teardown, then pushed once cleanup is done. Teardown runs the leave hook,
     * cancels the latest fetch and, unless a prefetch runs, all HTTP calls, then releases playback
     * and bumps the generation. The new root gets colours from appConfig, plus a dark background
     * and system UI styling except on the login screen. Its vertical content layout has
     * 24/16/24/12 dp padding, which callers such as play and openDetail reset to zero.
     */
    public final void switchScreen(String name, boolean keepHistory) {
        ChoiceDialogs openDialog = ChoiceDialogs.current;
        // Only a dialog that belongs to this activity is dismissed.
        if (openDialog != null && openDialog.activity == this) {
            openDialog.dialog.dismiss();
        }
        Model activeLoader = this.loader;
        if (activeLoader != null) {
            activeLoader.release();
        }
        FrameLayout root;
        BackEntry entry;
        // Nothing is saved when rootLayout is still null.
        if (keepHistory && (root = this.rootLayout) != null) {
            entry = new BackEntry(root, contentLayout, this.screen,
                    getCurrentFocus() == null ? 0 : getCurrentFocus().getId(), this.onLeaveAction, introSkipAction);
        } else {
            entry = null;
        }
        Runnable leave = this.onLeaveAction;
        if (leave != null) {
            leave.run();
        }
        Future task = this.submittedTask;
        if (task != null && !task.isDone()) {
            this.submittedTask.cancel(true);
        }
        if (!this.appState.cancelled) {
            this.appState.httpClient.dispatcher.cancelAll();
        }
        if (entry != null) {
            backStack.push(entry);
        }
        this.onLeaveAction = null;
        introSkipAction = null;
        releasePlayback();
        screenGeneration++;
        this.screen = name;
        setFullscreen(name.equals("player"));
        this.rootLayout = new FrameLayout(this);
        JSONObject config = this.appState.appConfig;
        // Theme colours are read from appConfig on each switch, with built-in fallbacks, and
        // copied to ColorConstants for the views built next.
        MultiServerLoader.defaultColor = MultiServerLoader.optColor(config, "primary_color", -16221959);
        MultiServerLoader.optColor(config, "secondary_color", -15195597);
        int focusColor = MultiServerLoader.fallbackColor = MultiServerLoader.optColor(config, "focus_color", -10035201);
        ColorConstants.primaryColor = MultiServerLoader.defaultColor;
        ColorConstants.focusColor = focusColor;
        if (!name.equals("login")) {
            this.rootLayout.setBackgroundColor(-16314852);
            SystemUiHelper.apply(this);
        }
        (contentLayout = new LinearLayout(this)).setOrientation(1);
        contentLayout.setPadding(LayoutHelper.dpToPx(this, 24.0f), LayoutHelper.dpToPx(this, 16.0f),
                LayoutHelper.dpToPx(this, 24.0f), LayoutHelper.dpToPx(this, 12.0f));
        this.rootLayout.addView(contentLayout, new FrameLayout.LayoutParams(-1, -1));
        setContentView(this.rootLayout);
    }

    /**
     * While a lockout is active, a toast asks the user to wait and no prompt opens. Otherwise a
     * PIN prompt opens, and PinAction receives the action to run on success.
     */
    public final void requirePin(Runnable onSuccess) {
        if (System.currentTimeMillis() < pinLockedUntil) {
            toast("Aguarde um minuto antes de tentar o PIN novamente.");
            return;
        }
        ChoiceDialogs.prompt(this, "Controle parental", "PIN parental", new PinAction(this, onSuccess));
    }

    /**
     * Builds and starts a player for an item inside container. The previous player is released
     * first, which saves the history of the previous item, and only then is currentItem replaced.
     * The player gets buffer limits, an HTTP client built from the shared one with its own
     * timeouts and retry policy, and a user agent carrying the app version. It also gets subtitle
     * and quality limits from preferences and a playback listener. Live items additionally get a
     * watcher, a live overlay on the player screen and a background EPG load.
     */
    public final void startPlayer(CatalogItem item, FrameLayout container, boolean showController, long startPosition) {
        releasePlayback();
        currentItem = item;
        resumePosition = startPosition;
        this.playerContainer = container;
        PlayerSettings playerSettings = new PlayerSettings(this);
        // Buffers: playback starts after 1.5 s and resumes 2.5 s after a rebuffer, with 10 to 30 s
        // kept buffered. The values are checked pairwise before BufferConfig is built, and they
        // are larger than the intro's.
        BufferConfig.checkAtLeast(1500, 0, "bufferForPlaybackMs", "0");
        BufferConfig.checkAtLeast(2500, 0, "bufferForPlaybackAfterRebufferMs", "0");
        BufferConfig.checkAtLeast(10000, 1500, "minBufferMs", "bufferForPlaybackMs");
        BufferConfig.checkAtLeast(10000, 2500, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        BufferConfig.checkAtLeast(30000, 10000, "maxBufferMs", "minBufferMs");
        ChainContext allocator = new ChainContext();
        BufferConfig bufferConfig = new BufferConfig(allocator, 10000, 30000, 1500, 2500, 8388608);
        Checks.checkState(!playerSettings.built);
        playerSettings.loadControlSupplier = new FactoryWrapper(bufferConfig, 1);
        HttpClientBuilder clientBuilder = appState.httpClient.newBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(0L, unit);
        clientBuilder.readTimeout(15L, unit);
        clientBuilder.callTimeoutMillis = SocketUtils.toDuration(20L, unit);
        clientBuilder.retryPolicy = new RetryPolicy(3);
        HttpClient client = new HttpClient(clientBuilder);
        HttpRequestBuilder requestBuilder = new HttpRequestBuilder(client);
        String versionName = "?";
        try {
            String packageName = getPackageName();
            versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the user agent keeps "?" as version
        }
        requestBuilder.userAgent = TextJoiner.join(
                new StringBuilder("MaxPlayUltra/").append(versionName).append(" (Linux;Android "),
                Build.VERSION.RELEASE, ") AndroidXMedia3/1.5.1");
        MediaSourceFactory sourceFactory = new MediaSourceFactory(new FormatHolder(this, requestBuilder),
                new ExtractorSet());
        Checks.checkState(!playerSettings.built);
        playerSettings.mediaSourceFactorySupplier = new FactoryWrapper(sourceFactory, 3);
        Checks.checkState(!playerSettings.built);
        playerSettings.built = true;
        this.player = new ExoPlayer2(playerSettings);
        (this.playerView = new PlayerSurface(this)).setBackgroundColor(-16777216);
        // Resize mode 3 is used on the full player screen, and 0 when the player is embedded.
        this.playerView.setResizeMode(screen.equals("player") ? 3 : 0);
        this.playerView.setPlayer(this.player);
        // The built-in controller is used only when requested and not for live items, which get
        // their own overlays.
        this.playerView.setUseController(showController && !item.type.equals("live"));
        PlayerSurface surface = this.playerView;
        String type = item.type;
        surface.setShowBuffering(type.equals("live") ? 1 : 0);
        this.playerView.setKeepScreenOn(true);
        if (isLiveFullscreen()) {
            disableClicks();
        } else {
            this.playerView.setOnClickListener(new ActivityClickListener(this, 1));
        }
        container.removeAllViews();
        // On the player screen the surface fills the container directly. Elsewhere
        // PlayerLayoutWatcher places it over the root, and toggleFullscreen depends on that
        // watcher.
        if (screen.equals("player")) {
            container.addView(this.playerView, new FrameLayout.LayoutParams(-1, -1));
        } else {
            controlsOverlay = new PlayerLayoutWatcher(this.rootLayout, container, this.playerView);
        }
        ExoPlayer2 subtitlePlayer = this.player;
        TrackParameters subtitleParameters = subtitlePlayer.getTrackParameters();
        TrackParametersBuilder subtitleBuilder = new TrackParametersBuilder(subtitleParameters);
        // Track type 3 (text) is disabled when the subtitles preference is off; the preference
        // defaults to on.
        subtitleBuilder.setDisabled(3, !appState.prefs.getBoolean("subtitles", true));
        subtitlePlayer.setTrackParameters(new TrackParameters(subtitleBuilder));
        int quality = appState.prefs.getInt("video_quality", 0);
        int dataUsage = appState.prefs.getInt("data_usage", 0);
        TrackParameters limitParameters = this.player.getTrackParameters();
        TrackParametersBuilder limitBuilder = new TrackParametersBuilder(limitParameters);
        // Quality values above 3 are clamped to 3, so 5 gives 480; 0 leaves the limits untouched.
        if (quality > 0) {
            // quality 1..3 caps the video height at 1080, 720 or 480 lines
            int maxHeight = (new int[]{Integer.MAX_VALUE, 1080, 720, 480})[Math.min(quality, 3)];
            // Width stays unlimited, so only the height limits the chosen track.
            limitBuilder.maxVideoWidth = Integer.MAX_VALUE;
            limitBuilder.maxVideoHeight = maxHeight;
        }
        // Data usage 1 caps the video bitrate at 1,000,000 bits per second.
        if (dataUsage == 1) {
            limitBuilder.maxVideoBitrate = 1000000;
        }
        this.player.setTrackParameters(new TrackParameters(limitBuilder));
        ExoPlayer2 listenerPlayer = this.player;
        PlaybackListener playbackListener = new PlaybackListener(listenerPlayer, item, this);
        listenerPlayer.listeners.add(playbackListener);
        if (type.equals("live")) {
            liveWatcher = new MediaInfo(this.player, item, this);
        }
        ExoPlayer2 sourcePlayer = this.player;
        MediaItem mediaItem = MediaItem.fromUri(appState.buildStreamUrl(item));
        sourcePlayer.setMediaItems(ImmutableList.of(mediaItem));
        this.player.prepare();
        if (startPosition > 0L) {
            this.player.seekTo(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, startPosition);
        }
        this.player.play();
        TextView title = titleView;
        if (title != null) {
            title.setText(item.name);
        }
        if (type.equals("live")) {
            // On the live screen the channel becomes the selected one and the content list is
            // enabled. Each category list child is marked selected when its tag equals the channel
            // id.
            if (liveScreen != null && screen.equals("live")) {
                LiveTvScreen liveTvScreen = liveScreen;
                liveTvScreen.selectedChannel = item;
                liveTvScreen.contentList.setEnabled(true);
                liveTvScreen.contentList.setFocusable(true);
                liveTvScreen.showChannelInfo(item);
                for (int i = 0; i < liveTvScreen.categoryList.getChildCount(); i++) {
                    View childAt = liveTvScreen.categoryList.getChildAt(i);
                    CatalogItem preview = liveTvScreen.selectedChannel;
                    childAt.setSelected(preview != null && preview.id.equals(childAt.getTag()));
                }
            }
            if (screen.equals("player")) {
                channelOverlay = new LiveControlsOverlay(this);
            }
            loadEpg(item, false);
        } else if (screen.equals("player")) {
            this.seekOverlay = new VodControls(this);
        }
    }
}
