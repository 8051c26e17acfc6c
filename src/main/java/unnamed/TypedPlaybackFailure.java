package unnamed;

/** A playback error of a given type from a cause with an error code, as listeners receive it. */
public final class TypedPlaybackFailure extends PlaybackFailure {
    public final int type;

    public TypedPlaybackFailure(int type, Throwable cause, int code) {
        super(cause == null ? null : cause.getMessage(), cause, code);
        this.type = type;
    }
}
