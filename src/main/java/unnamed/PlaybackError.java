package unnamed;

import androidx.media3.common.PlaybackException;

/** The error that stopped playback. */
public final class PlaybackError {
    public final PlaybackException error;

    public PlaybackError(PlaybackException error) {
        this.error = error;
    }
}
