/*
 * Compares each frame's interval with the interval between the first two frames. A matching
 * interval adds to the count and sum that FrameRateEstimator turns into a rate. Any other interval
 * marks its slot in a ring of 15 flags indexed by frame count. A slot clears only when a later
 * matching interval lands on it, so one outlier blocks sync for up to 15 frames.
 */
package unnamed;

/**
 * Tracks whether frames arrive at the interval of the first two; synced after 15 frames with no
 * outlier among the last 15.
 */
public final class FrameIntervalMatcher {
    public long firstFramePresentationTimeNs;
    public long firstFrameDurationNs;
    public long lastFramePresentationTimeNs;
    public long frameCount;
    public long matchingFrameCount;
    public long matchingDurationSumNs;
    public int outlierCount;
    public final boolean[] outlierFlags = new boolean[15];

    /**
     * The first and last times are not cleared; frames 0 and 1 overwrite them before any use.
     */
    public void reset() {
        this.frameCount = 0;
        this.matchingFrameCount = 0;
        this.matchingDurationSumNs = 0;
        this.outlierCount = 0;
        java.util.Arrays.fill(this.outlierFlags, false);
    }

    public boolean isSynced() {
        return this.frameCount > 15 && this.outlierCount == 0;
    }

    public void onNextFrame(long framePresentationTimeNs) {
        if (this.frameCount == 0) {
            this.firstFramePresentationTimeNs = framePresentationTimeNs;
        } else if (this.frameCount == 1) {
            this.firstFrameDurationNs = framePresentationTimeNs - this.firstFramePresentationTimeNs;
            this.matchingDurationSumNs = this.firstFrameDurationNs;
            this.matchingFrameCount = 1;
        } else {
            // The interval is measured from the previous frame, while it is compared with the
            // first one.
            long durationNs = framePresentationTimeNs - this.lastFramePresentationTimeNs;
            // Frame 17 uses slot 2, the same slot as frames 2 and 32.
            int i = (int) (this.frameCount % 15);
            // Within 1 ms of the first interval counts as matching.
            if (Math.abs(durationNs - this.firstFrameDurationNs) <= 1000000) {
                this.matchingFrameCount++;
                this.matchingDurationSumNs += durationNs;
                if (this.outlierFlags[i]) {
                    this.outlierFlags[i] = false;
                    this.outlierCount--;
                }
            } else if (!this.outlierFlags[i]) {
                this.outlierFlags[i] = true;
                this.outlierCount++;
            }
        }
        this.frameCount++;
        this.lastFramePresentationTimeNs = framePresentationTimeNs;
    }
}
