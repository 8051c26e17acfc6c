package unnamed;

import androidx.media3.common.Player;

import java.util.List;

/**
 * The app's player listener. It is a real Media3 listener, so ListenerSet registers it on the
 * player as it is; the overloads below take the app's own holders for events queued through
 * ListenerSet.queueEvent.
 */
public interface PlayerListener extends Player.Listener {
    default void onMediaMetadataChanged(TrackFormat metadata) {
    }

    default void onAudioAttributesChanged(PlayerAudioAttributes attributes) {
    }

    default void onTimelineChanged(PlaybackTimeline timeline) {
    }

    default void onMetadataChanged(MetadataEntries metadata) {
    }

    default void onTracksChanged(TrackSelectionInfo tracks) {
    }

    default void onCuesChanged(List cues) {
    }

    default void onPlayerErrorCleared(TypedPlaybackFailure error) {
    }

    default void onSeekProcessed() {
    }

    default void onPlayerError(PlayerError error) {
    }
}
