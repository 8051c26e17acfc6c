package unnamed;

/** A playback failure with its error code. */
public class hq extends Exception {
    public final int code;

    public hq(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }
}
