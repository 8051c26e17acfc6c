/*
 * Wraps a Media3 ExoPlayer built from the settings' suppliers and forwards playback, seeking,
 * playlist and track calls to it. Because this object is a listener on that player, each
 * playback-state, track or video-size event, and each event batch, runs syncState. syncState
 * rebuilds the playbackState snapshot and videoFormat from the real player. ListenerSet,
 * PlayerAnalytics and AudioFocusManager are built around this object once the player exists.
 * release() stops the syncing and frees the player once.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's player. It hands every call on to a real Media3 ExoPlayer built from the settings'
 * suppliers, and keeps the fields the app reads (playbackState, videoFormat) in step with it after
 * each batch of player events.
 */
public final class ExoPlayer2 implements PlayerInterface, Player.Listener {
    /**
     * The real player; every playback call below ends here, and release() frees it.
     */
    public final ExoPlayer exo;
    public final DefaultTrackSelector trackSelector;
    public final ListenerSet listeners;
    public final PlayerAnalytics analyticsCollector;
    public final AudioFocusManager audioFocus;
    /**
     * Starts as the settings' attributes, and its Media3 attributes are handed to the builder.
     */
    public PlayerAudioAttributes audioAttributes;
    /**
     * Set only by release(); once true, syncState leaves the last snapshot as is and
     * hasPlaybackState reports false.
     */
    public boolean released;
    /**
     * Null until the constructor's syncState; after that, each sync replaces it with a new object.
     */
    public PlaybackState playbackState;
    public AudioTrackConfig videoFormat;

    public ExoPlayer2(PlayerSettings settings) {
        // The settings must supply a DefaultTrackSelector, or this cast throws ClassCastException;
        // the same instance goes to the builder.
        trackSelector = (DefaultTrackSelector) settings.videoFactory.get();
        audioAttributes = settings.attributes;
        // Each supplier is called once here, and each result is cast to the Media3 type the
        // builder expects. The false passed with the audio attributes turns off Media3's own audio
        // focus handling.
        exo = new ExoPlayer.Builder(settings.activity)
                .setRenderersFactory((RenderersFactory) settings.renderersFactorySupplier.get())
                .setMediaSourceFactory((MediaSource.Factory) settings.mediaSourceFactorySupplier.get())
                .setLoadControl((LoadControl) settings.loadControlSupplier.get())
                .setBandwidthMeter((BandwidthMeter) settings.meterFactory.get())
                .setTrackSelector(trackSelector)
                .setLooper(settings.looper)
                .setSeekParameters(settings.seekSettings.parameters)
                .setSeekBackIncrementMs(settings.seekBackMs)
                .setSeekForwardIncrementMs(settings.seekForwardMs)
                .setMaxSeekToPreviousPositionMs(settings.previousThresholdMs)
                .setLivePlaybackSpeedControl(settings.speedControl.control)
                .setReleaseTimeoutMs(settings.releaseTimeoutMs)
                .setDetachSurfaceTimeoutMs(settings.detachTimeoutMs)
                .setUsePlatformDiagnostics(settings.diagnostics)
                .setName(settings.name)
                .setPriority(settings.priority)
                .setVideoScalingMode(settings.scalingMode)
                .setUseLazyPreparation(settings.lazyPreparation)
                .setAudioAttributes(audioAttributes.attributes, false)
                .build();
        // Added before any app listener, so the fields are fresh when the app's listeners run.
        exo.addListener(this);
        // These three take this object, so they are built only after exo exists.
        listeners = new ListenerSet(exo);
        analyticsCollector = new PlayerAnalytics(this);
        audioFocus = new AudioFocusManager(this);
        // Fills playbackState and videoFormat before any caller can read them.
        syncState();
    }

    // The fields are brought up to date as each event arrives, before the app's listeners hear
    // of it, and once more after each batch.
    @Override // androidx.media3.common.Player.Listener
    public final void onEvents(Player player, Player.Events events) {
        syncState();
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int state) {
        syncState();
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTracksChanged(Tracks tracks) {
        syncState();
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
        syncState();
    }

    /** Copies the real player's state into playbackState and videoFormat. */
    public final void syncState() {
        // After release the real player is no longer queried, so the last snapshot stays.
        if (released) {
            return;
        }
        // One period key serves both period slots of the snapshot.
        MediaPeriodKey period = new MediaPeriodKey(exo.getCurrentPeriodIndex());
        PlaybackException error = exo.getPlayerError();
        // Millisecond values become microseconds through Util.msToUs, which leaves C.TIME_UNSET
        // unchanged: a 2500 ms duration becomes 2500000 us, and an unknown one stays unset. The
        // error is wrapped only when the player has one, and the snapshot is stamped with
        // SystemClock.elapsedRealtime().
        playbackState = new PlaybackState(new ObjectOwner(exo.getCurrentTimeline()), period, Util.msToUs(exo.getContentPosition()),
                Util.msToUs(exo.getDuration()), exo.getPlaybackState(), error == null ? null : new PlaybackError(error),
                exo.isLoading(), new TrackGroups(exo.getCurrentTrackGroups()), new TrackSelectorOutcome(exo.getCurrentTracks()),
                Collections.EMPTY_LIST, period, exo.getPlayWhenReady(), 1, exo.getPlaybackSuppressionReason(),
                new PlaybackParameters(exo.getPlaybackParameters().speed, exo.getPlaybackParameters().pitch),
                Util.msToUs(exo.getBufferedPosition()), Util.msToUs(exo.getTotalBufferedDuration()),
                Util.msToUs(exo.getCurrentPosition()), SystemClock.elapsedRealtime(), false);
        // Taken from the player's current video format and converted by TrackGroupInfo.toConfig.
        videoFormat = TrackGroupInfo.toConfig(exo.getVideoFormat());
    }

    public final boolean hasPlaybackState() {
        // False before the first sync and after release, even though release leaves the old
        // snapshot in place.
        return playbackState != null && !released;
    }

    public final void verifyApplicationThread() {
        // The application looper is the settings' looper; a call from any other thread throws
        // instead of touching the player.
        if (Looper.myLooper() != exo.getApplicationLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    /** Sends a message to every renderer of trackType, as the real player does for its settings. */
    public final void sendRendererMessage(int trackType, int messageType, Object payload) {
        // PlayerAudioAttributes are unwrapped to their Media3 attributes before they are sent; any
        // other payload passes unchanged.
        Object value = payload instanceof PlayerAudioAttributes ? ((PlayerAudioAttributes) payload).attributes : payload;
        // Each renderer index is checked against trackType. With no renderer of that type nothing
        // is sent; with two, each gets its own message.
        for (int i = 0; i < exo.getRendererCount(); i++) {
            if (exo.getRendererType(i) == trackType) {
                exo.createMessage(exo.getRenderer(i)).setType(messageType).setPayload(value).send();
            }
        }
    }

    // command is the audio focus outcome: 0 keeps the player from playing.
    public final void updatePlayWhenReady(int command, int reason, boolean playWhenReady) {
        // Focus can only hold playback back: command 0 with playWhenReady true gives the player
        // false. reason is not passed on.
        exo.setPlayWhenReady(playWhenReady && command != 0);
    }

    public final void setMediaItems(List items) {
        // Each item must be this app's MediaItem. The wrapped Media3 items are collected in order,
        // and setMediaItems replaces the whole playlist.
        ArrayList<androidx.media3.common.MediaItem> real = new ArrayList<>();
        for (Object item : items) {
            real.add(((MediaItem) item).item);
        }
        exo.setMediaItems(real);
    }

    public final void prepare() {
        exo.prepare();
    }

    public final void play() {
        exo.play();
    }

    public final void pause() {
        exo.pause();
    }

    // command is the Player command the seek stands for; every caller gives
    // COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, so the seek stays in the current item.
    public final void seekTo(int command, long positionMs) {
        exo.seekTo(positionMs);
    }

    public final long getCurrentPosition() {
        return exo.getCurrentPosition();
    }

    /**
     * Same value as getCurrentPosition, in milliseconds.
     */
    public final long getPosition() {
        return exo.getCurrentPosition();
    }

    /**
     * Media3 gives C.TIME_UNSET while the duration is unknown.
     */
    public final long getDuration() {
        return exo.getDuration();
    }

    public final long getBufferedPosition() {
        return exo.getBufferedPosition();
    }

    public final int getPlaybackState() {
        return exo.getPlaybackState();
    }

    public final PlaybackException getPlayerError() {
        return exo.getPlayerError();
    }

    public final boolean isPlaying() {
        return exo.isPlaying();
    }

    public final boolean getPlayWhenReady() {
        return exo.getPlayWhenReady();
    }

    public final void setPlayWhenReady(boolean playWhenReady) {
        exo.setPlayWhenReady(playWhenReady);
    }

    public final boolean isCommandAvailable(int command) {
        return exo.isCommandAvailable(command);
    }

    /**
     * Another name for isCommandAvailable; both ask the real player.
     */
    public final boolean supports(int command) {
        return exo.isCommandAvailable(command);
    }

    /** Seeking within the item, which a live stream without a window does not allow. */
    public final boolean isControllable() {
        // Both tests must pass: the command can be available while the current item still reports
        // that it cannot seek.
        return exo.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM) && exo.isCurrentMediaItemSeekable();
    }

    public final TrackParameters getTrackParameters() {
        // Each call wraps the player's current parameters in a new TrackParameters. Only
        // setTrackParameters or applyTrackParameters send parameters back.
        return new TrackParameters(exo.getTrackSelectionParameters());
    }

    /**
     * getTrackParams and getTrackSelectionParameters both return getTrackParameters().
     */
    public final TrackParameters getTrackParams() {
        return getTrackParameters();
    }

    public final TrackParameters getTrackSelectionParameters() {
        return getTrackParameters();
    }

    public final void setTrackParameters(TrackParameters parameters) {
        exo.setTrackSelectionParameters(parameters.params);
    }

    /**
     * Same effect as setTrackParameters.
     */
    public final void applyTrackParameters(TrackParameters parameters) {
        exo.setTrackSelectionParameters(parameters.params);
    }

    /**
     * Each call wraps the player's current Tracks anew; getTrackInfo returns the same.
     */
    public final TrackSelectionInfo getCurrentTracks() {
        return new TrackSelectionInfo(exo.getCurrentTracks());
    }

    public final TrackSelectionInfo getTrackInfo() {
        return getCurrentTracks();
    }

    public final void removeListener(Object listener) {
        // Only touches the ListenerSet; this object's own registration on exo is dropped by
        // release().
        listeners.remove(listener);
    }

    public final void release() {
        // The flag makes a second release do nothing.
        if (!released) {
            released = true;
            // Unregistered before exo.release(), so later player events no longer reach syncState.
            exo.removeListener(this);
            exo.release();
        }
    }
}
