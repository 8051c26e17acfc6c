/*
 * Pairs an int value with a target object and, when run, performs one of nine actions picked by
 * type. The target's class must match the type or the cast fails. Type 0 applies an audio focus
 * change, and type 1 shows a load-failure message only if the catalog request is still current.
 * Types 2, 7 and the default branch focus the list item at a position, and type 3 keeps the
 * focused view visible or scrolls to the top. Types 4 and 6 load data and post the result to the
 * activity's main handler, and type 5 selects a settings section.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class invokes a method with a parameter.
 *
 */
public final class TaskRunnable3 implements Runnable {
    /**
     * Selects the branch in run and fixes the class that target must have.
     */
    public final int type;
    public final Object target;
    public final int value;

    /**
     * The argument order is value, then type, then target, which differs from the field order.
     */
    public TaskRunnable3(int value, int type, Object target) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AudioFocusHolder holder = (AudioFocusHolder) this.target;
                int focusChange = this.value;
                AudioFocusController controller = holder.controller;
                switch (focusChange) {
                    // These are Android's focus-change codes: -2 is a transient loss and -3 a
                    // transient loss where ducking is allowed. A -2, or a -3 when the request's
                    // maxDurationS is 1, sends command 0 to the player and sets state 3; any other
                    // -3 only sets state 4.
                    case -3:
                    case -2:
                        if (focusChange == -2 || (controller.request != null && controller.request.maxDurationS == 1)) {
                            AudioPlayerRef ref = controller.player;
                            if (ref != null) {
                                AudioPlayerCore player = ref.core;
                                player.executeCommand(0, 1, player.currentState());
                            }
                            controller.setFocusState(3);
                        } else {
                            controller.setFocusState(4);
                        }
                        break;
                    // Permanent loss: sends command -1, abandons focus, then sets state 1.
                    case -1:
                        AudioPlayerRef player2 = controller.player;
                        if (player2 != null) {
                            AudioPlayerCore player3 = player2.core;
                            player3.executeCommand(-1, 2, player3.currentState());
                        }
                        controller.abandonFocus();
                        controller.setFocusState(1);
                        break;
                    // Gain sets state 2 before sending command 1 to the player.
                    case 1:
                        controller.setFocusState(2);
                        AudioPlayerRef player4 = controller.player;
                        if (player4 != null) {
                            AudioPlayerCore player5 = player4.core;
                            player5.executeCommand(1, 1, player5.currentState());
                        }
                        break;
                    default:
                        // Any other code is only logged.
                        Builders.warn(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                        break;
                }
                break;
            case 1:
                ContentCatalog catalog = (ContentCatalog) this.target;
                int requestId = this.value;
                // Results of an older request are dropped: the message appears only while the
                // catalog is active and requestId is still its current request. The argument 0 is
                // View.VISIBLE.
                if (catalog.active && catalog.requestId == requestId) {
                    catalog.emptyView.setText("Não foi possível carregar. Volte e tente novamente.");
                    catalog.emptyView.setVisibility(0);
                }
                break;
            case 2:
                TvRecyclerView tvRecyclerView = (TvRecyclerView) this.target;
                int position = this.value;
                // findViewByPosition returns null for positions that are not laid out, and then
                // nothing happens.
                View view = tvRecyclerView.getLayoutManager().findViewByPosition(position);
                if (view != null) {
                    view.requestFocus();
                    tvRecyclerView.scrollChildIntoView(view);
                    break;
                }
                break;
            case 3:
                FocusHelper focusHelper = (FocusHelper) this.target;
                int offsetY = this.value;
                View currentFocus = focusHelper.activity.getCurrentFocus();
                // A positive offset with focus inside the container, found by walking the focused
                // view's ancestors, asks for the view's rectangle extended 12dp below to be shown
                // immediately. An offset of 0 scrolls to the top. A negative offset, or focus
                // outside the container, does nothing.
                if (offsetY > 0 && currentFocus != null) {
                    boolean insideContainer = false;
                    for (ViewParent p = currentFocus.getParent(); p != null; p = p.getParent()) {
                        if (p == focusHelper.container) {
                            insideContainer = true;
                            break;
                        }
                    }
                    if (insideContainer) {
                        currentFocus.requestRectangleOnScreen(new Rect(0, 0, currentFocus.getWidth(), currentFocus.getHeight() + focusHelper.dp(12.0f)), true);
                        break;
                    }
                }
                if (offsetY == 0) {
                    focusHelper.scrollView.scrollTo(0, 0);
                }
                break;
            case 4:
                ProfileSelector selector = (ProfileSelector) this.target;
                int requestId2 = this.value;
                JSONArray entriesToShow = null;
                try {
                    // Any exception from prepare or loadProfiles leaves entriesToShow null. An
                    // exception in the remote fetch or the cache write is swallowed, and the
                    // entries obtained so far are still merged.
                    SessionSetup.prepare(selector.session);
                    JSONArray entries = selector.loadProfiles();
                    try {
                        selector.session.loadConfig();
                        // Remote profiles replace the loaded list only when remote profiles are
                        // not skipped, no local profiles exist, and the app config's
                        // "multiserver_enabled" is "1".
                        if (!selector.session.skipRemoteProfiles && selector.session.localProfiles.isEmpty() && "1".equals(selector.session.appConfig.optString("multiserver_enabled"))) {
                            entries = selector.session.apiGet("profiles.php").getJSONArray("data");
                        }
                        // Stores the entries together with the current device token as owner,
                        // encrypted, in preferences; apply() writes asynchronously.
                        selector.session.prefs.edit().putString("server_profiles_cache", selector.session.cipher.encrypt(new JSONObject().put("owner", selector.session.prefs.getString("device_token", "")).put("entries", entries).toString())).apply();
                    } catch (Exception ignored) {
                    }
                    entriesToShow = selector.mergeProfiles(entries);
                } catch (Exception ignored) {
                }
                // Posts even after a failure, with null entries and tagged with requestId2, to
                // TaskRunnable kind 11.
                selector.activity.mainHandler.post(new TaskRunnable(selector, requestId2, entriesToShow, 11));
                break;
            case 5:
                ((SettingsScreen) this.target).selectSection(this.value);
                break;
            case 6:
                ChannelPickerPresenter presenter = (ChannelPickerPresenter) this.target;
                int requestId3 = this.value;
                presenter.prepare();
                // Both playlists are read before a single result carrying both is posted back.
                Playlist today = presenter.readPlaylist("sports-v1");
                Playlist tomorrow = presenter.readPlaylist("sports-tomorrow-v1");
                presenter.activity.mainHandler.post(new ResultConsumer2Task(presenter, requestId3, today, tomorrow, 1));
                break;
            case 7:
                RecyclerView recyclerView = (RecyclerView) this.target;
                int position2 = this.value;
                // Same position-focus lookup as type 2, but without scrolling the view into place.
                View view2 = recyclerView.getLayoutManager().findViewByPosition(position2);
                if (view2 != null) {
                    view2.requestFocus();
                    break;
                }
                break;
            default:
                VideoRowHolder holder2 = (VideoRowHolder) this.target;
                int position3 = this.value;
                // Uses the row holder's inner list; positions that are not laid out are ignored.
                View view3 = holder2.list.getLayoutManager().findViewByPosition(position3);
                if (view3 != null) {
                    view3.requestFocus();
                    break;
                }
                break;
        }
    }
}
