package unnamed;

/** Estimates a fixed frame rate from frame times, switching matchers when the rate changes. */
public final class FrameRateEstimator {
    public FrameIntervalMatcher currentMatcher = new FrameIntervalMatcher();
    public FrameIntervalMatcher candidateMatcher = new FrameIntervalMatcher();
    public boolean switchToCandidate;
    public long lastFramePresentationTimeNs = -9223372036854775807L;
    public int framesWithoutSync;

    /** Frames per second, or -1 while not synced. */
    public float getFrameRate() {
        FrameIntervalMatcher m = this.currentMatcher;
        if (!m.isSynced() || m.matchingFrameCount == 0 || m.matchingDurationSumNs == 0) return -1f;
        return (float) (1e9 * m.matchingFrameCount / m.matchingDurationSumNs);
    }
}
