package unnamed;

/** A fallback decision: status 1 excludes the location, 2 the track, for delay ms. */
public final class RetryResult {
    public final int status;
    public final long delay;

    public RetryResult(int status, long delay) {
        this.status = status;
        this.delay = delay;
    }
}
