package unnamed;

/** The error a player listener receives, wrapping the playback failure. */
public final class PlayerError extends Exception {
    public final PlaybackFailure error;

    public PlayerError(PlaybackFailure error) {
        super(error == null ? null : error.getMessage(), error);
        this.error = error;
    }
}
