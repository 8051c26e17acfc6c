package unnamed;

/** A playback failure with its error code. */
public class PlaybackFailure extends Exception {
    public final int code;

    public PlaybackFailure(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }
}
