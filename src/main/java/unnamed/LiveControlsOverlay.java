/*
 * Builds and runs an on-screen control layer for live channel playback, laid out on a 1280x720
 * design grid that is centered on larger displays. The constructor creates the views and collects
 * same-named channels by quality tag. It then registers a player listener and an analytics
 * listener and calls updateBufferState, which refreshes the track-based UI and shows the controls.
 * showControls arms a six-second auto-hide task on the main handler, and hideControls and release
 * cancel it. The released flag is set only by release and makes the update and show/hide methods
 * return early. Track choice dialogs are built statically from the player's current track groups.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.maxflash.tv.R;
import com.jalrivik.tv.MainActivity;

import j$.util.Map$_EL;
import j$.util.concurrent.ConcurrentMap$_EL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LiveControlsOverlay {
    public final MainActivity activity;
    public final ExoPlayer2 player;
    public final FrameLayout overlayLayout;
    public final ProgressBar bufferSpinner;
    public final LabelView bufferMessageView;
    public final LinearLayout bufferLayout;
    public final LabelView titleView;
    public final LabelView programTimeView;
    public final ProgressBar programProgress;
    public final LabelView programTitleView;
    public final LabelView nextLabelView;
    public final LabelView nextTimeView;
    public final LabelView nextTitleView;
    public final Button favoriteButton;
    /**
     * Keys are the labels FHD, HD and SD. A LinkedHashMap keeps that insertion order, so refreshUi
     * walks the buttons left to right.
     */
    public final LinkedHashMap qualityButtons = new LinkedHashMap();
    public final LabelView clockView;
    public final LabelView clockAltView;
    /**
     * Maps a quality label to a catalog channel whose base name matches the current one.
     * putIfAbsent keeps the first item found for each label, and a "4K" key can appear here even
     * though it has no button.
     */
    public final HashMap qualityByLabel = new HashMap();
    public final ViewFactory sizeScaler;
    public final PlayerStateListener sessionListener;
    public final AnalyticsEventListener favoritesListener;
    /**
     * Posted 6000 ms after each showControls call, and removed by hideControls and release.
     */
    public final PlayerMenuAction autoHideTask = new PlayerMenuAction(this, 0);
    /**
     * Removed from the main handler in release, so no queued run of it outlives teardown.
     */
    public final PlayerMenuAction progressUpdater = new PlayerMenuAction(this, 5);
    /**
     * Read by onBackPressed. Back closes visible controls first and is reported unhandled only
     * when they are hidden.
     */
    public boolean controlsVisible;
    public boolean released;
    /**
     * When this is positive and more than 10 seconds in the past, refreshUi blanks titleView. A
     * value of zero disables that check.
     */
    public long lastInteractionTime;
    /**
     * Only one dialog is tracked at a time. onBackPressed dismisses it before anything else, and
     * release clears it.
     */
    public ChoiceDialogs activeDialog;

    public LiveControlsOverlay(MainActivity activity) {
        this.activity = activity;
        sizeScaler = new ViewFactory(activity);
        player = activity.player;
        // Turns off the player view's own controller so that only this overlay draws playback
        // controls.
        activity.playerView.setUseController(false);
        activity.playerView.setShowBuffering(0);
        overlayLayout = new FrameLayout(activity);
        overlayLayout.setTag("live-controls");
        overlayLayout.setOnClickListener(new OverlayClickListener(this, 1));
        // Both layout params are -1, which is MATCH_PARENT, so the overlay covers the whole root
        // layout.
        activity.rootLayout.addView(overlayLayout, new FrameLayout.LayoutParams(-1, -1));
        View view3 = new View(activity);
        // Shading layer behind all controls. The first two gradient stops are 0 (transparent), so
        // only the lower part of the screen is tinted.
        view3.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0, 0, -654311424}));
        overlayLayout.addView(view3, new FrameLayout.LayoutParams(-1, -1));
        {
            Button button = createControlButton("Voltar", "back", new ActivityActionRunnable(activity, 12));
            button.setTag("live-control-back");
            placeView(button, 35, 32, 62, 62);
        }
        titleView = sizeScaler.createText("", 18.0f, -1);
        // Gravity 21 is RIGHT (5) plus CENTER_VERTICAL (16), which right-aligns the title inside
        // its 185-wide box.
        titleView.setGravity(21);
        placeView(titleView, 1050, 28, 185, 40);
        sizeScaler.createText("", 16.0f, -1);
        clockView = sizeScaler.createText("", 18.0f, -1);
        sizeScaler.createText("", 16.0f, -1);
        clockAltView = sizeScaler.createText("", 18.0f, -1);
        {
            TextView textView = sizeScaler.createText(activity.currentItem.name, 27.0f, -1);
            // Typeface style 1 renders the channel name in bold.
            textView.setTypeface(null, 1);
            placeView(textView, 245, 443, 480, 48);
        }
        {
            ImageView imageView = new ImageView(activity);
            imageView.setTag("live-full-logo");
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            placeView(imageView, 92, 515, 95, 95);
            // Glide decodes the logo at 110 dp and fits it into the 95-unit box. The launcher
            // drawable stands in when the item has no logo URL.
            Glide.with(activity.getApplicationContext()).load(activity.currentItem.logoUrl)
                    .override(sizeScaler.dp(110.0f), sizeScaler.dp(110.0f)).fitCenter()
                    .fallback(activity.getDrawable(R.drawable.disney_launcher)).into(imageView);
        }
        {
            // The previous and next buttons sit at y 452 and y 626, above and below the logo at y
            // 515.
            Button button = createControlButton("Canal anterior", "chevron-up", new ActivityActionRunnable(activity, 13));
            button.setTag("live-control-previous");
            button.setBackground(new RoundedBackground2(sizeScaler.dp(20.0f), 0));
            placeView(button, 111, 452, 54, 45);
        }
        {
            Button button2 = createControlButton("Próximo canal", "chevron-down", new ActivityActionRunnable(activity, 14));
            button2.setTag("live-control-next");
            button2.setBackground(new RoundedBackground2(sizeScaler.dp(20.0f), 0));
            placeView(button2, 111, 626, 54, 45);
        }
        {
            // The base key is built by normalizing the name, removing quality tokens and then
            // keeping only a-z and 0-9. For example, if normalize yields "espn hd", removing the
            // token leaves "espn " and the last step gives "espn".
            String channel_key_normalized = StringUtil.normalize(activity.currentItem.name);
            channel_key_normalized = Pattern.compile("\\b(4k|uhd|fhd|hd|sd|1080p|720p|h265|h264|hevc)\\b")
                    .matcher((CharSequence)channel_key_normalized).replaceAll("");
            channel_key_normalized = channel_key_normalized.replaceAll("[^a-z0-9]", "");
            // Collects the other live channels with the same base name, keyed by their quality tag
            for (CatalogItem catalogItem : (List<CatalogItem>) ConcurrentMap$_EL.getOrDefault(activity.appState.categoryItems, "live", Collections.EMPTY_LIST)) {
                String qualityLabel;
                // Hidden catalog items never become quality alternatives.
                if (activity.appState.isHidden(catalogItem)) continue;

                String catalog_item_name = catalogItem.name;

                String normalizedName = StringUtil.normalize(catalog_item_name);

                normalizedName = Pattern.compile(
                                "\\b(4k|uhd|fhd|hd|sd|1080p|720p|h265|h264|hevc)\\b"
                        )
                        .matcher(normalizedName)
                        .replaceAll("");

                normalizedName = normalizedName.replaceAll("[^a-z0-9]", "");

                // Only items that reduce to the same key are kept. This includes the current
                // channel itself when its name carries a quality tag.
                if (!normalizedName.equals(channel_key_normalized)) continue;

                String catalog_item_name_upper = catalog_item_name
                        .toUpperCase(Locale.ROOT);

                // Checks run from highest quality down and the first match wins, so "CANAL FHD"
                // gets "FHD". The word boundaries stop "HD" from matching inside "FHD", and "CANAL
                // 720P" gets "HD".
                if (catalog_item_name_upper.matches(".*\\b(4K|UHD)\\b.*"))
                    qualityLabel = "4K";
                else if (catalog_item_name_upper
                        .matches(".*\\b(FHD|1080P)\\b.*"))
                    qualityLabel = "FHD";
                else if (catalog_item_name_upper
                        .matches(".*\\b(HD|720P)\\b.*"))
                    qualityLabel = "HD";
                else if (catalog_item_name_upper
                        .matches(".*\\bSD\\b.*"))
                    qualityLabel = "SD";
                else
                    qualityLabel = "";
                // Names with no recognized tag get an empty label and are not recorded.
                if (!qualityLabel.isEmpty()) {
                    Map$_EL.putIfAbsent(qualityByLabel, qualityLabel, catalogItem);
                }
            }
            int qualityIndex = 0;
            // Only FHD, HD and SD get buttons. Their x positions are 737 + index * 63, giving 737,
            // 800 and 863, each 61 wide with a 2-unit gap.
            for (String label : new String[]{"FHD", "HD", "SD"}) {
                Button button3 = sizeScaler.createButton(label, null, "live-quality-" + label, new ClickAction(this, label, 19));
                button3.setPadding(0, 0, 0, 0);
                button3.setTextSize(0, (float)sizeScaler.dp(20.0f));
                placeView(button3, 737 + qualityIndex * 63, 449, 61, 52);
                qualityButtons.put(label, button3);
                ++qualityIndex;
            }
        }
        // updateFavoriteState drives this button's selected state and its accessibility text.
        favoriteButton = createControlButton("Favorito", "star", new ClickAction(this, activity, 15));
        favoriteButton.setTag("live-control-favorite");
        placeView(favoriteButton, 942, 444, 61, 61);
        {
            Button button4 = createControlButton("Proporção do vídeo", "fit", new PlayerMenuAction(this, 1));
            button4.setTag("live-control-aspect");
            placeView(button4, 1010, 444, 61, 61);
        }
        {
            Button sportsButton = createControlButton("Canais de esportes", "football", new PlayerMenuAction(this, 2));
            sportsButton.setTag("live-control-sports");
            placeView(sportsButton, 1078, 444, 61, 61);
            Button settingsButton = createControlButton("Mais opções", "window", new PlayerMenuAction(this, 3));
            settingsButton.setTag("live-control-settings");
            placeView(settingsButton, 1146, 444, 61, 61);
        }
        sizeScaler.createButton("Volume", null, null, new PlayerMenuAction(this, 4));
        programProgress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        programProgress.setTag("live-program-progress");
        // The bar's maximum is 1000, and updateProgramInfo passes TimeSlot.getProgress() straight
        // in, so that value is read on this scale.
        programProgress.setMax(1000);
        programProgress.setProgressTintList(ColorStateList.valueOf(-16221959));
        programProgress.setProgressBackgroundTintList(ColorStateList.valueOf(-2006949785));
        // A thin bar, 6 units tall and 962 wide, spanning from the channel name to the right edge
        // of the button row.
        placeView(programProgress, 245, 529, 962, 6);
        {
            LabelView liveBadge = sizeScaler.createText("AO VIVO", 17.0f, -1);
            liveBadge.setGravity(17);
            liveBadge.setBackground(ColorConstants.roundedRect(sizeScaler.dp(4.0f), -1559236, 0));
            placeView(liveBadge, 245, 554, 95, 38);
        }
        programTimeView = sizeScaler.createText("", 17.0f, -1);
        placeView(programTimeView, 351, 554, 130, 38);
        programTitleView = sizeScaler.createText("Programação indisponível", 21.0f, -1);
        placeView(programTitleView, 488, 548, 307, 50);
        nextLabelView = sizeScaler.createText("A SEGUIR", 16.0f, -1);
        nextLabelView.setGravity(17);
        nextLabelView.setBackground(ColorConstants.roundedRect(sizeScaler.dp(4.0f), -2003396697, 0));
        placeView(nextLabelView, 816, 554, 96, 38);
        nextTimeView = sizeScaler.createText("", 16.0f, -1);
        placeView(nextTimeView, 925, 547, 282, 25);
        nextTitleView = sizeScaler.createText("Programação indisponível", 19.0f, -1);
        placeView(nextTitleView, 925, 575, 282, 45);
        nextTitleView.setMaxLines(2);
        // The buffer box spans x 475 to 805, so its horizontal center is 640, the middle of the
        // 1280-wide grid.
        this.bufferLayout = activity.createColumn();
        this.bufferLayout.setTag("channel-buffer");
        this.bufferLayout.setGravity(17);
        this.bufferLayout.setPadding(sizeScaler.dp(18.0f), sizeScaler.dp(14.0f), sizeScaler.dp(18.0f), sizeScaler.dp(14.0f));
        this.bufferLayout.setBackgroundColor(0);
        this.bufferSpinner = new ProgressBar(activity);
        this.bufferSpinner.setIndeterminate(true);
        this.bufferSpinner.setIndeterminateTintList(ColorStateList.valueOf(-16221959));
        this.bufferLayout.addView(this.bufferSpinner, new LinearLayout.LayoutParams(this.sizeScaler.dp(48.0f), this.sizeScaler.dp(48.0f)));
        this.bufferMessageView = this.sizeScaler.createText("Conectando canal…", 17.0f, -1);
        this.bufferMessageView.setGravity(17);
        this.bufferLayout.addView(this.bufferMessageView, new LinearLayout.LayoutParams(-1, this.sizeScaler.dp(42.0f)));
        this.placeView(this.bufferLayout, 475, 279, 330, 120);
        // Both listeners are added here and removed in release. These registrations must stay
        // paired, or the player keeps calling into a released overlay.
        this.sessionListener = new PlayerStateListener(this, 0);
        this.favoritesListener = new AnalyticsEventListener(this);
        PlayerAnalytics collector = this.player.analyticsCollector;
        collector.listeners.add(this.favoritesListener);
        this.player.listeners.add(this.sessionListener);
        // Taps on the video surface are routed through OverlayClickListener; release sets this
        // click listener back to null.
        this.activity.playerView.setOnClickListener(new OverlayClickListener(this, 0));
        // Sets the initial buffer message and spinner. This call also shows the controls and
        // starts the auto-hide timer.
        this.updateBufferState();
        this.showControls();
    }

    /**
     * Static, so it can be opened without an overlay. Track type 1 gives the audio dialog, 3 gives
     * subtitles, and any other value gives video quality. The built dialog is passed to the
     * consumer rather than returned.
     */
    public static void showTrackDialog(MainActivity screenActivity, int trackType, Consumer consumer) {
        ExoPlayer2 player = screenActivity.player;
        // With no player, nothing is shown and the consumer is never called.
        if (player == null) {
            return;
        }
        String title;
        if (trackType == 1) {
            title = "Áudio";
        } else if (trackType == 3) {
            title = "Legendas";
        } else {
            title = "Qualidade do vídeo";
        }
        // labels and actions are filled in lockstep. Choice i in the dialog runs actions[i]
        // through RunnableListConsumer.
        ArrayList labels = new ArrayList<String>();
        ArrayList actions = new ArrayList<>();

        // "Automático" is always choice 0 and is the default selection.
        labels.add("Automático");
        actions.add(new TrackTypeAction(player, trackType, 0));
        // Tells whether this track type is currently disabled in the selection parameters.
        boolean disabled = player.getTrackSelectionParameters().disabledTrackTypes.contains(trackType);
        int selectedIndex;
        // Subtitles get a "Desativadas" entry at index 1. That entry is preselected when subtitles
        // are disabled.
        if (trackType == 3) {
            labels.add("Desativadas");
            actions.add(new TrackTypeAction(player, trackType, 1));
            selectedIndex = disabled ? 1 : 0;
        } else {
            selectedIndex = 0;
        }
        java.util.ListIterator iterator = player.getCurrentTracks().groups.listIterator(0);
        int trackCount = 0;
        while (iterator.hasNext()) {
            TrackGroupInfo matched_format = (TrackGroupInfo) iterator.next();
            // Groups of other track types are skipped entirely.
            if (matched_format.mediaTrackGroup.type != trackType) continue;
            for (int trackIndex = 0; trackIndex < matched_format.length; ++trackIndex) {
                // Unsupported tracks get no entry and are not counted in trackCount.
                if (!matched_format.isTrackSupported(trackIndex)) continue;
                final AudioTrackConfig audio_track_config = matched_format.getTrackFormat(trackIndex);
                String suffix = "";
                String trackLabel;
                // Video entries show height and bitrate. For example, height 720 with bitrate
                // 2500000 gives "720p · 2500 kbps", while 0 for both gives just "Vídeo".
                if (trackType == 2) {
                    int height = audio_track_config.height;
                    int bitrate = audio_track_config.bitrate;

                    String selected_text = (height > 0) ? (audio_track_config.height + "p") : "Vídeo";
                    if (bitrate > 0) {
                        suffix = " \u00b7 " + Math.round(bitrate / 1000.0f) + " kbps";
                    }
                    trackLabel = selected_text.concat(suffix);
                } else {
                    // Extract display name and language from the format
                    String display_name = audio_track_config.label;

                    int channel_count = audio_track_config.channelCount;

                    String s3 = audio_track_config.language;

                    // Get the display language name using the Locale class
                    String s4;
                    if (s3 == null) {
                        s4 = "";
                    } else {
                        // The language code is shown in Brazilian Portuguese, so "en" becomes
                        // "inglês".
                        s4 = new Locale(s3).getDisplayLanguage(
                                new Locale("pt", "BR")
                        );
                    }

                    // For audio tracks, also show channel count if available
                    if (trackType == 1 && channel_count > 0) {
                        suffix = channel_count + " canais";
                    }

                    // Join all the text pieces (name, language, channels)
                    trackLabel = VodControls.joinNonEmpty(
                            display_name,
                            s4,
                            suffix
                    );
                }

                // If the formatter returned no usable text, produce a fallback:
                //    "<dialog title> <index+1>"
                if (trackLabel.isEmpty()) {
                    // The number counts supported tracks of this type across all groups, so the
                    // third subtitle with no name becomes "Legendas 3".
                    trackLabel = Builders.joinWith(title, " ").append(trackCount + 1).toString();
                }
                labels.add(trackLabel);
                actions.add(new TrackTypeAction(
                        player, trackType, matched_format, trackIndex, 0));
                // When several tracks are selected, the later one wins. A disabled type keeps the
                // earlier preselection.
                if (!disabled && matched_format.trackSelected[trackIndex]) {
                    selectedIndex = labels.size() - 1;
                }
                ++trackCount;
            }
        }
        // With no supported tracks, a message replaces the list. This also happens for subtitles,
        // even though "Desativadas" was prepared.
        if (trackCount == 0) {
            consumer.accept(ChoiceDialogs.showMessage(screenActivity, title, "Nenhuma faixa disponível neste canal."));
            return;
        }
        String[] values = (String[]) labels.toArray(new String[0]);
        // This key is passed to showChoice with the dialog; it is "audio", "subtitles" or
        // "quality".
        String s = trackType == 1 ? "audio" : trackType == 3 ? "subtitles" : "quality";
        consumer.accept(ChoiceDialogs.showChoice(screenActivity, title, values, s, selectedIndex, new RunnableListConsumer(0, actions)));
    }

    // Places a view in the 1280x720 layout and centers that area on larger screens
    public final void placeView(View view, int x, int y, int width, int height) {
        // The helper must leave FrameLayout.LayoutParams on the view, because they are cast and
        // shifted on the next line.
        HeaderValidator.placeView(this.overlayLayout, view, this.sizeScaler, x, y, width, height);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        int leftMargin = layoutParams.leftMargin;
        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        // Adds half the surplus width. For example, if dp(1280) is 1280 pixels on a
        // 1920-pixel-wide screen, 320 is added. Math.max keeps the offset at 0 on screens narrower
        // than the grid.
        layoutParams.leftMargin = Math.max(0, (widthPixels - sizeScaler.dp(1280.0f)) / 2) + leftMargin;
        int topMargin = layoutParams.topMargin;
        layoutParams.topMargin = Math.max(0, (activity.getResources().getDisplayMetrics().heightPixels
                - sizeScaler.dp(720.0f)) / 2) + topMargin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Fills the current and next programme rows from one TimeSlot. It does nothing after release.
     */
    public final void updateProgramInfo(TimeSlot timedEpgProgress) {
        JSONObject next_epg_object = timedEpgProgress.next;
        JSONObject current_epg_object = timedEpgProgress.current;
        if (this.released) {
            return;
        }
        String programTitleText = current_epg_object == null 
                ? "Programação indisponível" 
                : IptvRepository.decodeBase64Text(
                        current_epg_object.optString("title", "Programação indisponível")
                );

        this.programTitleView.setText(programTitleText);

        this.programTimeView.setText(timedEpgProgress.getTimeRange());

        ProgressBar progressBar = this.programProgress;

        // 4 is INVISIBLE, so the bar keeps its space when there is no current programme. The
        // next-programme views below use 8 (GONE) instead.
        int epgItemVisibility = 4;
        if (current_epg_object != null) {
            epgItemVisibility = 0;
        }
        progressBar.setVisibility(epgItemVisibility);

        int percentCompleted = timedEpgProgress.getProgress();
        progressBar.setProgress(percentCompleted);

        int nextEpgItemVisibility = 8;
        if (next_epg_object != null) {
            nextEpgItemVisibility = 0;
        }
        this.nextLabelView.setVisibility(nextEpgItemVisibility);

        nextEpgItemVisibility = 8;
        if (next_epg_object != null) {
            nextEpgItemVisibility = 0;
        }
        this.nextTitleView.setVisibility(nextEpgItemVisibility);

        nextEpgItemVisibility = 8;
        if (next_epg_object != null) {
            nextEpgItemVisibility = 0;
        }
        this.nextTimeView.setVisibility(nextEpgItemVisibility);
        String string3 = "";

        if (next_epg_object != null) {
            string3 = IptvRepository.decodeBase64Text(
                    next_epg_object.optString("title", "Programação indisponível")
            );
        }

        this.nextTitleView.setText(string3);

        // Missing timestamps count as 0. When stop_timestamp is 0, end_timestamp is tried in its
        // place.
        long startTimestamp = next_epg_object == null ? 0L : TimeSlot.readTimestamp("start_timestamp", next_epg_object);
        long stopTimestamp = next_epg_object == null ? 0L : TimeSlot.readTimestamp("stop_timestamp", next_epg_object);
        if (stopTimestamp == 0L && next_epg_object != null) {
            stopTimestamp = TimeSlot.readTimestamp("end_timestamp", next_epg_object);
        }
        String nextTimeText = "";
        // The time text appears only with a positive start. The end is appended after an en dash
        // only when it is later than the start; otherwise just the start time is shown.
        if (startTimestamp > 0L) {
            StringBuilder next_program_time_label = new StringBuilder();
            next_program_time_label.append(TimeSlot.formatTime(startTimestamp));
            string3 = "";
            if (stopTimestamp > startTimestamp) {
                string3 = " \u2013 " + TimeSlot.formatTime(stopTimestamp);
            }
            next_program_time_label.append(string3);
            nextTimeText = next_program_time_label.toString();
        }

        this.nextTimeView.setText(nextTimeText);
    }

    /**
     * Back handling follows this priority: first close an open dialog, then hide the controls, and
     * otherwise return false so the caller handles the key.
     */
    public final boolean onBackPressed() {
        ChoiceDialogs choiceDialogs = activeDialog;
        if (choiceDialogs != null && choiceDialogs.dialog.isShowing()) {
            this.activeDialog.dialog.dismiss();
            return true;
        }
        if (controlsVisible) {
            hideControls();
            return true;
        }
        return false;
    }

    public final void hideControls() {
        if (this.released) {
            return;
        }
        this.controlsVisible = false;
        this.overlayLayout.setVisibility(8);
        // Focus goes back to the player view so remote keys stop landing on hidden buttons. The
        // pending auto-hide is then cancelled.
        this.activity.playerView.requestFocus();
        this.activity.mainHandler.removeCallbacks(this.autoHideTask);
    }

    public final void setActiveDialog(ChoiceDialogs choiceDialogs) {
        this.activeDialog = choiceDialogs;
        // Installs a dismiss callback on the dialog. release clears onDismiss before dismissing
        // during teardown.
        choiceDialogs.onDismiss = new ClickAction(this, choiceDialogs, 17);
    }

    public final Button createControlButton(String description, String iconName, Runnable runnable) {
        // The button has no text and shows only its icon. The runnable is wrapped in ClickAction,
        // and the description below is the only readable label.
        Button button = this.sizeScaler.createButton("", iconName, "", new ClickAction(this, runnable, 16));
        button.setContentDescription(description);
        button.setPadding(this.sizeScaler.dp(17.0f), 0, 0, 0);
        button.setCompoundDrawables(
                new IconDrawable2(
                        sizeScaler.dp(28.0f),
                        -1,
                        iconName
                ),
                null,
                null,
                null
        );
        button.setBackground(
                new RoundedBackground2(
                        sizeScaler.dp(40.0f),
                        -2007805101
                )
        );
        return button;

    }

    public final void release() {
        // Set first, so any guarded method reached during or after teardown returns early.
        this.released = true;
        MainActivity mainActivity = this.activity;
        mainActivity.mainHandler.removeCallbacks(this.autoHideTask);
        mainActivity.mainHandler.removeCallbacks(this.progressUpdater);
        this.player.removeListener(this.sessionListener);
        // Checks the calling thread before the analytics listener list is changed directly.
        this.player.verifyApplicationThread();
        this.player.analyticsCollector.listeners.remove(this.favoritesListener);
        mainActivity.playerView.setOnClickListener(null);
        ChoiceDialogs dialog = this.activeDialog;
        if (dialog != null) {
            dialog.onDismiss = null;
            dialog.dialog.dismiss();
            this.activeDialog = null;
        }
        FrameLayout overlayLayout = this.overlayLayout;
        // Removes the overlay only while it is still attached, so a detached overlay is left as it
        // is.
        if (overlayLayout.getParent() != null) ((ViewGroup)overlayLayout.getParent()).removeView(overlayLayout);
    }

    public final void showControls() {
        if (this.released) {
            return;
        }
        this.controlsVisible = true;
        this.overlayLayout.setVisibility(0);
        // Focus moves to the favorite button only when nothing in the overlay already has focus,
        // so repeated calls keep the user's position.
        if (!this.overlayLayout.hasFocus()) {
            this.favoriteButton.requestFocus();
        }
        MainActivity mainActivity = this.activity;
        // Removing the task and posting it again restarts the 6-second countdown, so each call
        // pushes the auto-hide later.
        mainActivity.mainHandler.removeCallbacks(this.autoHideTask);
        mainActivity.mainHandler.postDelayed(this.autoHideTask, 6000L);
    }

    public final void showVolumeDialog() {
        MainActivity mainActivity = this.activity;
        // "audio" is Context.AUDIO_SERVICE, and stream 3 below is STREAM_MUSIC. The slider runs
        // from 0 to that stream's maximum, with a label such as "Volume: 7 / 15".
        AudioManager audioManager = (AudioManager)mainActivity.getSystemService("audio");
        ChoiceDialogs choiceDialogs = new ChoiceDialogs(mainActivity, "Volume");
        int accent = ColorConstants.accentColor;
        ViewFactory sizeScaler = this.sizeScaler;
        LabelView labelView = sizeScaler.createText("", 18.0f, -328449);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, sizeScaler.dp(38.0f));
        ViewGroup content = choiceDialogs.content;
        content.addView(labelView, layoutParams);
        SeekBar seekBar = new SeekBar(mainActivity);
        seekBar.setTag("live-volume-slider");
        seekBar.setMax(audioManager.getStreamMaxVolume(3));
        seekBar.setProgress(audioManager.getStreamVolume(3));
        labelView.setText("Volume: " + seekBar.getProgress() + " / " + seekBar.getMax());
        seekBar.setProgressTintList(ColorStateList.valueOf(ColorConstants.accentColor));
        seekBar.setThumbTintList(ColorStateList.valueOf(ColorConstants.thumbColor));
        seekBar.setOnSeekBarChangeListener(new VolumeSeekListener(audioManager, labelView));
        content.addView(seekBar, new LinearLayout.LayoutParams(-1, sizeScaler.dp(54.0f)));
        Dialog dialog = choiceDialogs.dialog;
        choiceDialogs.addButton("Fechar", new DismissListener(dialog, 0));
        choiceDialogs.show(seekBar);
        // Registered after show so that Back closes this dialog before the controls are hidden.
        this.setActiveDialog(choiceDialogs);
    }

    public final void updateBufferState() {
        if (this.released) return;

        int bufferState = this.player.getPlaybackState();
        Object lastPlaybackException = this.player.getPlayerError();
        // Counts as reconnecting only while a live watcher exists, is not cancelled and is
        // retrying.
        int reconnecting =
                this.activity.liveWatcher != null
                        && !this.activity.liveWatcher.cancelled
                        && this.activity.liveWatcher.retrying
                        ? 1
                        : 0;

        // Shows the spinner while reconnecting, in state 2, or in state 1 without an error
        int visible =
                (reconnecting != 0
                        || bufferState == 2
                        || (bufferState == 1 && lastPlaybackException == null))
                        ? View.VISIBLE
                        : View.GONE;
        this.bufferSpinner.setVisibility(visible);

        // Chooses message text based on playback state and error
        String string = "";
        // Message priority runs: reconnecting, then error, then connecting while the spinner
        // shows, then "ended" for state 4. For example, state 1 with an error hides the spinner
        // and shows the error text.
        string =
                reconnecting != 0
                        ? "Reconectando canal…"
                        : lastPlaybackException != null
                        ? "Não foi possível abrir o canal. Tente novamente."
                        : visible == View.VISIBLE
                        ? "Conectando canal…"
                        : bufferState == 4 ? "Transmissão encerrada" : "";

        this.bufferMessageView.setText(string);

        // The box is hidden only in state 3 with no error and no reconnect. Every other case shows
        // it, including state 4 with "Transmissão encerrada".
        int bufferVisibility =
                !(bufferState == 3 && lastPlaybackException == null && reconnecting == 0)
                        ? View.VISIBLE
                        : View.GONE;
        this.bufferLayout.setVisibility(bufferVisibility);

        // Refreshes UI and makes controls visible
        this.refreshUi();
        // Every buffer-state update also shows the controls and restarts their auto-hide timer.
        this.showControls();

    }

    public final void refreshUi() {
        if (this.released) {
            return;
        }
        ExoPlayer2 exoPlayer = this.player;
        // Checks the calling thread before reading the player's videoFormat field. A null format
        // counts as height 0.
        exoPlayer.verifyApplicationThread();
        AudioTrackConfig videoFormat = exoPlayer.videoFormat;
        String currentQuality = TimeSlot.qualityLabel(videoFormat == null ? 0 : videoFormat.height);
        this.clockView.setText(currentQuality);
        this.clockAltView.setText(currentQuality);
        this.updateFavoriteState();
        // A button is enabled when any supported video track maps to its label. The labeled break
        // exits both loops at the first match.
        for (Map.Entry entry : (Set<Map.Entry>) this.qualityButtons.entrySet()) {
            String key = (String)entry.getKey();
            boolean available = false;
            java.util.ListIterator iterator = exoPlayer.getCurrentTracks().groups.listIterator(0);
            block4:
            while (iterator.hasNext()) {
                TrackGroupInfo group = (TrackGroupInfo)iterator.next();
                if (group.mediaTrackGroup.type != 2) continue;

                int i = 0;
                while (i < group.length) {
                    if (group.isTrackSupported(i) && key.equals(TimeSlot.qualityLabel(
                            group.getTrackFormat(i).height)
                    )) {
                        available = true;
                        break block4;
                    }
                    i++;
                }
            }
            // Without a matching track, the quality is still offered when another channel provides it
            if (!available) {
                available = this.qualityByLabel.containsKey(entry.getKey());
            }
            Button button = (Button)entry.getValue();
            button.setEnabled(available);
            button.setFocusable(available);
            // Alpha 0.32 dims quality buttons that are unavailable.
            float f = 0.32f;
            if (available) {
                f = 1.0f;
            }
            button.setAlpha(f);
            // The button for the current quality is selected and gets the highlight color. The
            // background is rebuilt on each refresh.
            button.setSelected(((String)entry.getKey()).equals(currentQuality));
            int color = ((String)entry.getKey()).equals(currentQuality) ? -16221959 : 1429879362;
            float radius = sizeScaler.dp(9.0f);
            button.setBackground(new RoundedBackground2(radius, color));
        }
        // Clears the title once more than 10 seconds have passed since lastInteractionTime
        if (this.lastInteractionTime > 0L
                && SystemClock.elapsedRealtime() - this.lastInteractionTime > 10_000L) {
            this.titleView.setText("");
        }
        JSONArray schedule = this.activity.schedule;
        // TimeSlot receives the activity's schedule and the current time in epoch seconds.
        long l = System.currentTimeMillis() / 1000L;
        this.updateProgramInfo(new TimeSlot(schedule, l));
    }

    public final void updateFavoriteState() {
        Button button = this.favoriteButton;
        MainActivity mainActivity = this.activity;
        IptvRepository appState = mainActivity.appState;
        AppDatabase appDatabase = appState.cacheDatabase;
        String cacheKey = appState.cacheKey;
        // The favorite lookup uses the repository's cacheKey along with the current item. The
        // button's description then follows its selected state.
        boolean bl = appDatabase.isFavorite(mainActivity.currentItem, cacheKey);
        button.setSelected(bl);
        button = this.favoriteButton;
        String string = button.isSelected() ? "Remover dos favoritos" : "Adicionar aos favoritos";
        button.setContentDescription(string);
    }
}
