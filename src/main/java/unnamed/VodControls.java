/*
 * Builds and drives the on-screen overlay for on-demand playback. The constructor lays out a top
 * bar with back, title, audio/subtitle and more buttons, a bottom transport row with a seek
 * timeline and time labels, and a centered info label. It also wires D-pad focus between these
 * views and registers a player listener. refreshUi copies duration, position, buffered position,
 * video height and item metadata into the views, and it calls updateInfo whenever the current
 * item's id differs from lastTitle. show and hide toggle the overlay, and show does nothing while
 * locked. seekBy, togglePlayback and showTrackDialog act on the player and then refresh the hide
 * timer or reopen the overlay.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.Player;

import com.jalrivik.tv.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;

import org.json.JSONObject;

public final class VodControls {

    public final MainActivity activity;
    public final ViewFactory buttonFactory;
    public final ExoPlayer2 player;
    public final FrameLayout controlsLayout;
    /**
     * Index order matches the constructor arrays: 0 previous, 1 rewind 10 s, 2 play/pause, 3
     * forward 10 s, 4 next; refreshUi and the focus wiring rely on these positions.
     */
    public final Button[] transportButtons = new Button[5];
    /**
     * refreshUi updates only some of these: indices 0 and 5 mirror previous/next availability, and
     * index 4 shows whether the current item is a favourite.
     */
    public final Button[] menuButtons = new Button[7];
    public final TextView infoView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView clockView;
    public final AnimatedFocusView timeline;
    public final TextView positionView;
    public final TextView remainingView;
    public final VodPlayerListener playerListener;

    public ChoiceDialogs trackDialog;
    public String genre = "";
    public String year = "";
    /**
     * Holds the id of the item last rendered by updateInfo, not its title, so metadata is rebuilt
     * once per item change.
     */
    public String lastTitle = "";
    /**
     * While set, show() and refreshUi() return immediately, so neither visibility nor labels
     * change.
     */
    public boolean locked;
    /**
     * While set, refreshUi leaves the timeline position and the time labels alone, so a drag in
     * progress is not overwritten by the player's position.
     */
    public boolean scrubbing;
    public boolean visible = true;
    /**
     * Uses the monotonic elapsed-realtime clock, so the idle time is unaffected by wall-clock
     * changes; resetHideTimer renews it on every interaction.
     */
    public long lastActivityTime = SystemClock.elapsedRealtime();

    public final DispatchRunnable2 hideRunnable = new DispatchRunnable2(this, 11);

    public VodControls(MainActivity activity) {
        this.activity = activity;
        player = activity.player;
        buttonFactory = new ViewFactory(activity);
        // Turns off PlayerView's built-in controller so only this overlay reacts, and routes taps
        // on the player view to a ClickDispatcher.
        activity.playerView.setUseController(false);
        activity.playerView.setOnClickListener(new ClickDispatcher(this, 8));
        controlsLayout = new FrameLayout(activity);
        controlsLayout.setTag("vod-controls");
        // Added as the first child, the full-size TapOverlay sits beneath every control added
        // later.
        controlsLayout.addView(new TapOverlay(this), new FrameLayout.LayoutParams(-1, -1));
        activity.rootLayout.addView(controlsLayout, new FrameLayout.LayoutParams(-1, -1));
        boolean portrait = LayoutHelper.isPortrait(activity);
        // Edge padding is 14 dp in portrait and 24 dp in landscape; every icon button is a 44 dp
        // square.
        int pad = LayoutHelper.dpToPx(activity, portrait ? 14 : 24);
        int btn = LayoutHelper.dpToPx(activity, 44);
        LinearLayout top = activity.newRow();
        top.setPadding(pad, pad, pad, 0);
        top.setGravity(Gravity.CENTER_VERTICAL);
        View back = createCenterButton("Voltar", "back", new VodAction(this, 1));
        top.addView(back, new LinearLayout.LayoutParams(btn, btn));
        LinearLayout titleCol = activity.createColumn();
        titleCol.setPadding(LayoutHelper.dpToPx(activity, 12), 0, LayoutHelper.dpToPx(activity, 8), 0);
        titleView = LayoutHelper.createLabel(activity, "", portrait ? 16 : 19);
        titleView.setMaxLines(2);
        titleCol.addView(titleView);
        subtitleView = LayoutHelper.createLabel(activity, "", 12);
        subtitleView.setTextColor(-4537648);
        titleCol.addView(subtitleView);
        top.addView(titleCol, new LinearLayout.LayoutParams(0, -2, 1f));
        View subtitles = createCenterButton("Áudio e legendas", "subtitles", new MainActivityAction(this, activity, 1));
        top.addView(subtitles, new LinearLayout.LayoutParams(btn, btn));
        View more = createCenterButton("Mais opções", "more", new VodAction(this, 2));
        top.addView(more, new LinearLayout.LayoutParams(btn, btn));
        controlsLayout.addView(top, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        clockView = LayoutHelper.createLabel(activity, "", 12);
        String[] centerLabels = new String[] { "Anterior", "Voltar 10 segundos", "Pausar", "Avançar 10 segundos", "Próximo" };
        String[] centerTags = new String[] { "previous", "rewind", "pause", "forward", "next" };
        Runnable[] centerActions = new Runnable[] {
            new VodAction(this, 3),
            new VodAction(this, 4),
            new VodAction(this, 5),
            new VodAction(this, 6),
            new VodAction(this, 0)
        };
        // Labels, tags and actions are paired by index, so the three arrays must keep the same
        // length and order as transportButtons.
        for (int i = 0; i < transportButtons.length; i++) {
            transportButtons[i] = createCenterButton(centerLabels[i], centerTags[i], centerActions[i]);
        }
        String[] menuLabels = new String[] { "Anterior", "Áudio", "Legendas", "Qualidade", "Minha lista", "Próximo", "Voltar" };
        for (int i = 0; i < menuButtons.length; i++) {
            menuButtons[i] = LayoutHelper.createButton(activity, menuLabels[i], null, false, new NoOpClickListener(2));
        }
        LinearLayout bottom = activity.createColumn();
        bottom.setPadding(pad, 0, pad, pad);
        controlsLayout.addView(bottom, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        timeline = new AnimatedFocusView(activity, 0);
        timeline.setId(View.generateViewId());
        timeline.setTag("vod-timeline");
        timeline.setFocusable(true);
        if (Build.VERSION.SDK_INT >= 26) {
            timeline.setDefaultFocusHighlightEnabled(false);
        }
        StateListDrawable tlBg = new StateListDrawable();
        tlBg.addState(new int[] { android.R.attr.state_focused }, LayoutHelper.createRoundedDrawable(activity, 540302219, -394759, 4));
        tlBg.addState(new int[0], new ColorDrawable(0));
        timeline.setBackground(tlBg);
        timeline.setPlayedColor(-16221959);
        timeline.setBufferedColor(-8220507);
        timeline.setUnplayedColor(1719832741);
        timeline.setScrubberColor(-16221959);
        timeline.setKeyTimeIncrement(10000L);
        positionView = LayoutHelper.createLabel(activity, "00:00", 12);
        remainingView = LayoutHelper.createLabel(activity, "00:00", 12);
        remainingView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        positionView.setSingleLine(true);
        remainingView.setSingleLine(true);
        // Label widths are sized for the widest text each can show ("00:00:00", "-00:00:00") plus
        // 8 dp, so the timeline keeps its width when formatTime switches from mm:ss to hh:mm:ss at
        // one hour.
        int posTextW = (int) Math.ceil(positionView.getPaint().measureText("00:00:00"));
        int posW = posTextW + LayoutHelper.dpToPx(activity, 8);
        int remTextW = (int) Math.ceil(remainingView.getPaint().measureText("-00:00:00"));
        int remW = remTextW + LayoutHelper.dpToPx(activity, 8);
        SeekBarListener seekListener = new SeekBarListener(this);
        timeline.listeners.add(seekListener);
        LinearLayout transport = activity.newRow();
        transport.setGravity(Gravity.CENTER_VERTICAL);
        // The row opens with play/pause, rewind and forward (indices 2, 1, 3); the next button
        // (index 4) goes after the server button.
        int[] prevPlayNext = new int[] { 2, 1, 3 };
        for (int idx : prevPlayNext) {
            transport.addView(transportButtons[idx], new LinearLayout.LayoutParams(btn, btn));
        }
        transport.addView(positionView, new LinearLayout.LayoutParams(posW, btn));
        transport.addView(timeline, new LinearLayout.LayoutParams(0, btn, 1f));
        transport.addView(remainingView, new LinearLayout.LayoutParams(remW, btn));
        View serverButton = createCenterButton("Selecionar servidor", "network", new ActivityActionRunnable(activity, 27));
        serverButton.setTag("vod-server");
        // The button is visible only when the server is not locked, no custom server is set, and
        // the config's "multiserver_enabled" is exactly "1". A missing key yields "" and hides it.
        serverButton.setVisibility(!activity.appState.serverLocked && activity.appState.customServer.isEmpty() && "1".equals(activity.appState.appConfig.optString("multiserver_enabled")) ? View.VISIBLE : View.GONE);
        transport.addView(serverButton, new LinearLayout.LayoutParams(btn, btn));
        transport.addView(transportButtons[4], new LinearLayout.LayoutParams(btn, btn));
        // Evaluated once here, so the next button is shown only if the item at construction time
        // is an episode.
        transportButtons[4].setVisibility(activity.currentItem != null && activity.currentItem.kind.equals("episode") ? View.VISIBLE : View.GONE);
        View fullscreen = createCenterButton("Ajustar tela", "fullscreen", new MainActivityAction(this, activity, 0));
        transport.addView(fullscreen, new LinearLayout.LayoutParams(btn, btn));
        bottom.addView(transport);
        infoView = LayoutHelper.createLabel(activity, "", 14);
        infoView.setMaxLines(3);
        infoView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams feedbackParams = new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER);
        feedbackParams.setMargins(pad, pad, pad, pad);
        controlsLayout.addView(infoView, feedbackParams);
        // Up from any transport button goes to the timeline, and Down points back at the button
        // itself, so D-pad Down from the bottom row cannot leave the overlay.
        for (Button b : transportButtons) {
            b.setNextFocusUpId(timeline.getId());
            b.setNextFocusDownId(b.getId());
        }
        // Down from the timeline lands on play/pause and Up on the back button, closing the
        // vertical focus loop through the top bar.
        timeline.setNextFocusDownId(transportButtons[2].getId());
        timeline.setNextFocusUpId(back.getId());
        back.setNextFocusDownId(timeline.getId());
        subtitles.setNextFocusDownId(timeline.getId());
        more.setNextFocusDownId(timeline.getId());
        serverButton.setNextFocusUpId(timeline.getId());
        fullscreen.setNextFocusUpId(timeline.getId());
        playerListener = new VodPlayerListener(this, 1);
        player.listeners.add(playerListener);
        // Order matters: updateInfo fills the labels, show makes the overlay visible and focuses
        // play/pause, and only then is hideRunnable posted to the main handler.
        updateInfo();
        show();
        activity.mainHandler.post(hideRunnable);
    }

    /**
     * Clearing focusability along with enabled makes D-pad navigation skip the button; the 0.32
     * alpha marks it as unavailable.
     */
    public static void setButtonEnabled(Button buttonView, boolean buttonEnabled) {
        buttonView.setEnabled(buttonEnabled);
        buttonView.setFocusable(buttonEnabled);
        buttonView.setAlpha(buttonEnabled ? 1f : 0.32f);
    }

    // Formats as mm:ss, or hh:mm:ss from one hour on; unknown or negative times show 00:00.
    public static String formatTime(long ms) {
        if (ms < 0L || ms == -9223372036854775807L) {
            ms = 0L;
        }
        // Example: 3,725,000 ms gives 3725 s, which is at least 3600, so the result is "01:02:05";
        // 59,999 ms truncates to 59 s and gives "00:59".
        long seconds = ms / 1000L;
        return seconds >= 3600L
                ? String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L)
                : String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L);
    }

    /**
     * Skips null and empty values and puts the separator only between kept values, so ("2020", "",
     * "HD") gives "2020   |   HD" and all-empty input gives "".
     */
    public static String joinNonEmpty(String... values) {
        StringBuilder s = new StringBuilder();
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                if (s.length() > 0) {
                    s.append("   |   ");
                }
                s.append(value);
            }
        }
        return s.toString();
    }

    /**
     * Does nothing when there is no current item or its id equals lastTitle, so repeated calls for
     * the same item are cheap.
     */
    public final void updateInfo() {
        CatalogItem item = activity.currentItem;
        if (item == null) {
            return;
        }
        String kind = item.kind;
        String id = item.id;
        String title = item.title;
        JSONObject data = item.data;
        if (!id.equals(lastTitle)) {
            // lastTitle is updated before refreshUi runs below, so refreshUi's id check does not
            // call back into this method.
            lastTitle = id;
            String caption;
            // Episodes are captioned from the series name (falling back to the title), an optional
            // "T"+season part and "E"+episode number; without an episode number the plain title is
            // used.
            if (kind.equals("episode")) {
                String series = data.optString("series_name", title);
                String season = data.optString("season");
                String episode = data.optString("episode_num");
                caption = episode.isEmpty()
                        ? title
                        : Builders.joinWith(series, " · ")
                                .append(season.isEmpty() ? "" : "T" + season + " ")
                                .append("E")
                                .append(episode)
                                .toString();
            } else {
                // Removes every bracketed segment with its leading spaces, then one trailing
                // parenthesised four-digit year starting with 1 or 2; "Filme [Dublado] (2019)"
                // becomes "Filme".
                caption = title.replaceAll("\\s*\\[[^\\]]*\\]", "").replaceFirst("\\s*\\([12][0-9]{3}\\)\\s*$", "");
            }
            titleView.setText(caption);
            JSONObject infoObj = data.optJSONObject("info");
            JSONObject effectiveInfo = infoObj != null ? infoObj : data;
            genre = effectiveInfo.optString("genre", data.optString("genre"));
            // Year comes from "year" in the info object (or the data itself), then data's "year",
            // then "releaseDate". Truncating to four characters turns "2019-05-01" into "2019".
            year = effectiveInfo.optString("year", data.optString("year", data.optString("releaseDate", "")));
            if (year.length() > 4) {
                year = year.substring(0, 4);
            }
            if (year.isEmpty()) {
                // As a last resort, group 1 of YEAR_PATTERN is taken from the raw title.
                Matcher match = TitlePatterns.YEAR_PATTERN.matcher(title);
                if (match.find()) {
                    year = match.group(1);
                }
            }
            if (kind.equals("movie")) {
                // Only movies submit this extra task to the app's fetch pool, carrying the item.
                activity.appState.fetchPool.execute(new CancelClickListener(this, item, 11));
            }
            refreshUi();
        }
    }

    /**
     * Linear search for the current item's id in currentList; true only when index plus offset
     * stays in bounds. With three items, the current one at index 2 and offset 1, the target 3 is
     * out of range, so the result is false. Non-episodes and items missing from the list also give
     * false.
     */
    public final boolean hasAdjacentEpisode(int offset) {
        if (activity.currentItem == null || !activity.currentItem.kind.equals("episode")) {
            return false;
        }
        for (int i = 0; i < activity.currentList.size(); i++) {
            if (((CatalogItem) activity.currentList.get(i)).id.equals(activity.currentItem.id)) {
                int target = i + offset;
                return target >= 0 && target < activity.currentList.size();
            }
        }
        return false;
    }

    public final void hide() {
        visible = false;
        controlsLayout.setVisibility(View.GONE);
        // Focus moves to the player view so key events still arrive once the overlay is gone.
        activity.playerView.requestFocus();
    }

    /**
     * Makes an icon-only button whose action is wrapped in a CancelClickListener. The label
     * becomes the content description for accessibility, and the "vod-center-" tag identifies it.
     * It is not focusable in touch mode, so a tap does not leave a focus highlight.
     */
    public final Button createCenterButton(String label, String iconName, Runnable action) {
        Button button = buttonFactory.createButton("", null, null, new CancelClickListener(this, action, 12));
        button.setFocusableInTouchMode(false);
        button.setContentDescription(label);
        button.setTag("vod-center-" + iconName);
        button.setPadding(0, 0, 0, 0);
        button.setBackground(new IconDrawable(buttonFactory.dp(44f), -1, iconName));
        button.setOnFocusChangeListener(new FocusStyle(3));
        return button;
    }

    public final void resetHideTimer() {
        lastActivityTime = SystemClock.elapsedRealtime();
    }

    /**
     * Clamps the target to [0, duration]. When the duration is unknown (not positive), the upper
     * bound is Long.MAX_VALUE. With position 5,000 and delta -10,000, the seek goes to 0. The hide
     * timer is renewed even when the player is not controllable.
     */
    public final void seekBy(long deltaMs) {
        if (player.isControllable()) {
            player.seekTo(
                Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
                Math.max(
                    0L,
                    Math.min(player.getDuration() > 0L ? player.getDuration() : Long.MAX_VALUE, player.getPosition() + deltaMs)
                )
            );
        }
        resetHideTimer();
    }

    /**
     * Focus is pulled to play/pause only when nothing inside the overlay already has it, so a
     * focused control keeps focus on repeated calls.
     */
    public final void show() {
        if (!locked) {
            visible = true;
            View v = controlsLayout;
            v.setVisibility(View.VISIBLE);
            v.setAlpha(1f);
            resetHideTimer();
            if (!v.hasFocus()) {
                transportButtons[2].requestFocus();
            }
        }
    }

    public final void togglePlayback() {
        // State 4 is Player.STATE_ENDED: pressing play after the end restarts from zero instead of
        // toggling.
        if (player.getPlaybackState() == 4) {
            player.seekTo(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, 0L);
            player.play();
        } else {
            if (player.isPlaying()) {
                player.setPlayWhenReady(false);
            } else {
                player.play();
            }
        }
        show();
    }

    /**
     * labels and actions are parallel lists: choosing entry i runs actions[i]. Entry 0 is
     * "Automático"; for type 3 "Desativadas" follows and is preselected when that type is
     * disabled. Type 2 tracks are labeled by height and bitrate, while other types use label,
     * language and channel count.
     */
    public final void showTrackDialog(int trackType) {
        String label = trackType == 1 ? "Áudio" : (trackType == 3 ? "Legendas" : "Resolução");
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Runnable> actions = new ArrayList<>();
        boolean manualOverride = player.getTrackParams().disabledTrackTypes.contains(trackType);
        int selected = 0;
        labels.add("Automático");
        actions.add(new TrackTypeAction(player, trackType, 0));
        if (trackType == 3) {
            labels.add("Desativadas");
            actions.add(new TrackTypeAction(player, trackType, 1));
            if (manualOverride) {
                selected = 1;
            }
        }
        int position = 0;
        // Only supported tracks of groups with the requested type are listed. Unless the type is
        // disabled, the last track the player reports as selected becomes the preselected entry.
        for (TrackGroupInfo group : player.getTrackInfo().groups) {
            if (group.mediaTrackGroup.type == trackType) {
                for (int j = 0; j < group.length; j++) {
                    if (group.isTrackSupported(j)) {
                        AudioTrackConfig format = group.getTrackFormat(j);
                        String text;
                        if (trackType == 2) {
                            int height = format.height;
                            int rate = format.bitrate;
                            // Example: height 1080 and bitrate 4,500,000 give "1080p · 4500 kbps";
                            // with neither known, the result is "Vídeo".
                            text = (height > 0 ? height + "p" : "Vídeo") + (rate > 0 ? " · " + Math.round(rate / 1000.0f) + " kbps" : "");
                        } else {
                            String low = format.label;
                            int channels = format.channelCount;
                            String langCode = format.language;
                            // The language code is shown as a language name in Brazilian
                            // Portuguese, and a missing code adds nothing.
                            String lang = langCode == null ? "" : new Locale(langCode).getDisplayLanguage(new Locale("pt", "BR"));
                            text = joinNonEmpty(low, lang, trackType == 1 && channels > 0 ? channels + " canais" : "");
                        }
                        // When a track yields no text, a label with its 1-based position among
                        // listed tracks stands in.
                        labels.add(text.isEmpty() ? (Builders.joinWith(label, " ").append(position + 1).toString()) : text);
                        final TrackGroupInfo groupData = group;
                        final int trackIndex = j;
                        actions.add(new TrackTypeAction(player, trackType, groupData, trackIndex, 2));
                        if (!manualOverride && groupData.trackSelected[trackIndex]) {
                            selected = labels.size() - 1;
                        }
                        position++;
                    }
                }
            }
        }
        // position counts listed tracks, so zero means only the automatic (and disabled) entries
        // exist, and a message dialog replaces the choice list.
        if (position == 0) {
            String message = trackType == 3 ? "Este conteúdo não disponibiliza faixas de legenda." : "Nenhuma faixa disponível neste conteúdo.";
            trackDialog = ChoiceDialogs.showMessage(activity, label, message);
            trackDialog.onDismiss = new CancelClickListener(this, trackDialog, 13);
        } else {
            trackDialog = ChoiceDialogs.showChoice(
                activity,
                label,
                labels.toArray(new String[0]),
                trackType == 1 ? "audio" : (trackType == 3 ? "subtitles" : "quality"),
                selected,
                new RunnableListConsumer(1, actions)
            );
            trackDialog.onDismiss = new CancelClickListener(this, trackDialog, 13);
        }
    }

    public final void refreshUi() {
        // Skipped entirely while locked, so no view is touched during that time.
        if (locked) {
            return;
        }
        // Catches an item change that happened since the last refresh, so the title and year
        // follow the player.
        if (activity.currentItem != null && !activity.currentItem.id.equals(lastTitle)) {
            updateInfo();
        }
        long duration = player.getDuration();
        long position = player.getPosition();
        if (!scrubbing) {
            timeline.setDuration(Math.max(0L, duration));
            timeline.setPosition(position);
            AnimatedFocusView tl = timeline;
            ExoPlayer2 ex = player;
            ex.syncState();
            long buffered;
            if (ex.hasPlaybackState()) {
                // The loading period's buffered position only applies while it is the playing period.
                PlaybackState pb = ex.playbackState;
                if (pb.loadingPeriodId.equals(pb.periodId)) {
                    buffered = DeviceUtil.toMs(ex.playbackState.bufferedPositionUs);
                } else {
                    // When another period is loading, the full duration is drawn as buffered.
                    buffered = ex.getDuration();
                }
            } else {
                // Falls back to the player's own buffered position when no playback state is
                // available.
                buffered = ex.getBufferedPosition();
            }
            tl.setBufferedPosition(buffered);
            positionView.setText(formatTime(position));
            TextView rem = remainingView;
            if (rem != null) {
                // Example: duration 600,000 and position 125,000 leave 475 s, shown as "-07:55";
                // the max keeps it from going negative.
                rem.setText("-" + formatTime(Math.max(0L, duration - position)));
            }
        }
        timeline.setEnabled(player.isControllable());
        // Settings' "Relógio de 12 horas" (clock12) picks the 12-hour clock.
        clockView.setText(new SimpleDateFormat(activity.appState.prefs.getBoolean("clock12", false) ? "h:mm a" : "HH:mm", Locale.US).format(new Date()));
        String quality = "";
        ExoPlayer2 ex = player;
        ex.syncState();
        AudioTrackConfig format = ex.videoFormat;
        int h = format != null ? format.height : 0;
        if (h > 0) {
            // Height 2160 or more is 4K, 1080 or more FHD, 720 or more HD, anything lower SD; no
            // video format leaves the tag empty.
            quality = h >= 2160 ? "4K" : (h >= 1080 ? "FHD" : (h >= 720 ? "HD" : "SD"));
        }
        TextView tv = subtitleView;
        // 5,400,000 ms gives "1h 30min" and 2,700,000 gives "45min"; under a minute, 45,000 shows
        // "00:45", and zero or unknown shows nothing.
        String duration_str = duration >= 60000L
                ? ((duration >= 3600000L ? (duration / 3600000L + "h ") : "") + duration / 60000L % 60L + "min")
                : (duration > 0L ? formatTime(duration) : "");
        tv.setText(joinNonEmpty(year, duration_str, quality));
        // Icon and description are rebuilt on every refresh, so they follow playing state changes
        // made elsewhere.
        transportButtons[2].setBackground(new IconDrawable(buttonFactory.dp(44f), -1, player.isPlaying() ? "pause" : "play"));
        transportButtons[2].setContentDescription(player.isPlaying() ? "Pausar" : "Reproduzir");
        // Previous and next availability comes from the position in currentList and is applied to
        // both the transport and menu copies.
        boolean prevOk = hasAdjacentEpisode(-1);
        boolean nextOk = hasAdjacentEpisode(1);
        setButtonEnabled(transportButtons[0], prevOk);
        setButtonEnabled(menuButtons[0], prevOk);
        setButtonEnabled(transportButtons[4], nextOk);
        setButtonEnabled(menuButtons[5], nextOk);
        // Rewind and forward are disabled together with the timeline whenever the player is not
        // controllable.
        setButtonEnabled(transportButtons[1], player.isControllable());
        setButtonEnabled(transportButtons[3], player.isControllable());
        menuButtons[4].setSelected(activity.currentItem != null && activity.appState.cacheDatabase.isFavorite(activity.currentItem, activity.appState.cacheKey));
    }
}
