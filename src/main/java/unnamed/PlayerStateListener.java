package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;

/**
 * Player events for a live overlay (kind 0): state changes and errors redraw the buffering
 * panel; new tracks or a new picture size refresh the quality buttons.
 */
public final class PlayerStateListener implements Player.Listener {
    public final LiveControlsOverlay overlay;
    public final int kind;

    public PlayerStateListener(LiveControlsOverlay overlay, int kind) {
        this.overlay = overlay;
        this.kind = kind;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        overlay.updateBufferState();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        overlay.updateBufferState();
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        overlay.refreshUi();
    }

    @Override
    public void onVideoSizeChanged(VideoSize size) {
        overlay.refreshUi();
    }
}
