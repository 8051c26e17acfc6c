/*
 * Decides, for each decoded video frame, whether to release it, schedule it, wait, or skip input
 * to catch up, and reports the chosen times through ReleaseTimes. decideRelease feeds each new
 * frame time into FrameClock's FrameRateEstimator, works out how early the frame is, and applies
 * the release mode and any hold window. It then smooths the release time against the detected
 * frame cadence and snaps it to vsync. start and stop switch display and vsync tracking on and
 * off, startHold and shouldHold manage a timed hold window, and setFrameRate and setPlaybackSpeed
 * reset cadence tracking. The value -9223372036854775807L marks any time field as unset.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.SystemClock;

public final class FrameReleaseController {
    public final PlaybackHost playbackHost;
    public final FrameClock frameClock;
    public long anchorPositionUs;
    public Clock clock;
    public boolean holdReleased;
    public boolean started;
    public long startRealtimeMs;
    /**
     * Release mode from 0 to 3, used by decideRelease when no hold is active; limitMode can only
     * lower it.
     */
    public int releaseDecision;
    public long holdUntilMs;
    public long lastInputTimeUs;
    public float playbackSpeed;

    public FrameReleaseController(Context context, PlaybackHost playbackHost) {
        this.playbackHost = playbackHost;
        this.frameClock = new FrameClock(context);
        this.releaseDecision = 0;
        this.anchorPositionUs = -9223372036854775807L;
        this.lastInputTimeUs = -9223372036854775807L;
        this.holdUntilMs = -9223372036854775807L;
        this.playbackSpeed = 1.0f;
        this.clock = Clock.SYSTEM_CLOCK;
    }

    /**
     * Return codes by condition: 0 when the release-mode check passes, 4 after input was skipped
     * to catch up, 2 or 3 when more than 30 ms late, 1 when at most 50 ms early, and 5 otherwise,
     * which includes every call made while not started.
     */
    public final int decideRelease(long positionUs, long rendererPositionUs, long elapsedRealtimeUs, long streamStartPositionUs, boolean flushing, ReleaseTimes outTimes) {
        outTimes.earlyUs = -9223372036854775807L;
        outTimes.releaseTimeNs = -9223372036854775807L;
        // The first renderer position seen becomes the anchor; no release time is scheduled while
        // the renderer position still equals it.
        if (this.anchorPositionUs == -9223372036854775807L) {
            this.anchorPositionUs = rendererPositionUs;
        }
        // Cadence tracking runs once per distinct frame time, so repeated calls for the same frame
        // do not advance frameIndex.
        if (this.lastInputTimeUs != positionUs) {
            FrameClock frameClock = this.frameClock;
            long lastAdjustedFrameIndex = frameClock.lastAdjustedFrameIndex;
            // The previous adjusted frame becomes the pending anchor that is later used to project
            // this frame's release time.
            if (lastAdjustedFrameIndex != -1L) {
                frameClock.pendingLastAdjustedFrameIndex = lastAdjustedFrameIndex;
                frameClock.pendingLastAdjustedReleaseTimeNs = frameClock.lastAdjustedReleaseTimeNs;
            }
            frameClock.frameIndex += 1L;
            FrameRateEstimator frameRateEstimator = frameClock.frameRateEstimator;
            long framePresentationTimeNs = positionUs * 1000L;
            // The current matcher sees every frame; while it is not synced, a candidate matcher is
            // fed too, and it is restarted from the previous frame time whenever it was not
            // running or its newest frame was an outlier.
            frameRateEstimator.currentMatcher.onNextFrame(framePresentationTimeNs);
            if (frameRateEstimator.currentMatcher.isSynced()) {
                frameRateEstimator.switchToCandidate = false;
            } else if (frameRateEstimator.lastFramePresentationTimeNs != -9223372036854775807L) {
                if (frameRateEstimator.switchToCandidate) {
                    FrameIntervalMatcher candidate = frameRateEstimator.candidateMatcher;
                    long frameCount = candidate.frameCount;
                    // The matcher keeps outlier flags for its last 15 frames
                    if (frameCount != 0L && candidate.outlierFlags[(int) ((frameCount - 1L) % 15L)]) {
                        // The slot checked above, (frameCount - 1) % 15, belongs to the newest
                        // frame: frameCount 16 reads slot 0.
                        frameRateEstimator.candidateMatcher.reset();
                        frameRateEstimator.candidateMatcher.onNextFrame(frameRateEstimator.lastFramePresentationTimeNs);
                    }
                } else {
                    frameRateEstimator.candidateMatcher.reset();
                    frameRateEstimator.candidateMatcher.onNextFrame(frameRateEstimator.lastFramePresentationTimeNs);
                }
                frameRateEstimator.switchToCandidate = true;
                frameRateEstimator.candidateMatcher.onNextFrame(framePresentationTimeNs);
            }
            // Once the candidate syncs it becomes current, and the old current matcher is kept as
            // the next candidate.
            if (frameRateEstimator.switchToCandidate && frameRateEstimator.candidateMatcher.isSynced()) {
                FrameIntervalMatcher previousMatcher = frameRateEstimator.currentMatcher;
                frameRateEstimator.currentMatcher = frameRateEstimator.candidateMatcher;
                frameRateEstimator.candidateMatcher = previousMatcher;
                frameRateEstimator.switchToCandidate = false;
            }
            frameRateEstimator.lastFramePresentationTimeNs = framePresentationTimeNs;
            // Counts consecutive frames for which the current matcher has not synced.
            frameRateEstimator.framesWithoutSync = frameRateEstimator.currentMatcher.isSynced() ? 0 : frameRateEstimator.framesWithoutSync + 1;
            frameClock.updateFrameRate();
            this.lastInputTimeUs = positionUs;
        }
        // Media time left until this frame, scaled to real time by speed: a frame at 1,040,000 us,
        // the renderer at 1,000,000 us and speed 2 give 20,000 us.
        long earlyUs = (long) ((double) (positionUs - rendererPositionUs) / this.playbackSpeed);
        if (this.started) {
            this.clock.getClass();
            // While started, the real time that has passed since the caller sampled
            // elapsedRealtimeUs is subtracted as well.
            earlyUs -= DeviceUtil.msToUs(SystemClock.elapsedRealtime()) - elapsedRealtimeUs;
        }
        outTimes.earlyUs = earlyUs;
        boolean useHold = false;
        // The mode is only consulted when no hold window is set, or when the hold was started with
        // releaseImmediately.
        if (this.holdUntilMs == -9223372036854775807L || this.holdReleased) {
            int decision = this.releaseDecision;
            if (decision == 0) {
                useHold = this.started;
            } else if (decision == 1) {
                useHold = true;
            } else if (decision == 2) {
                useHold = rendererPositionUs >= streamStartPositionUs;
            } else if (decision == 3) {
                this.clock.getClass();
                long sinceStartUs = DeviceUtil.msToUs(SystemClock.elapsedRealtime()) - this.startRealtimeMs;
                // Mode 3 passes only when started, more than 30 ms late and more than 100 ms after
                // start; startRealtimeMs went through the same msToUs conversion, so both sides
                // share a unit.
                useHold = this.started && earlyUs < -30000 && sinceStartUs > 100000;
            } else {
                Checks2.fail();
                return 0;
            }
        }
        // Returning here leaves outTimes.releaseTimeNs unset, although earlyUs has already been
        // filled in.
        if (useHold) {
            return 0;
        }
        // Scheduling needs a started clock and a renderer position that differs from the anchor;
        // otherwise the method returns 5.
        if (this.started && rendererPositionUs != this.anchorPositionUs) {
            this.clock.getClass();
            long nowNs = System.nanoTime();
            FrameClock frameClock = this.frameClock;
            // Unsmoothed release time: now plus earlyUs converted to nanoseconds.
            long releaseTimeNs = outTimes.earlyUs * 1000 + nowNs;
            if (frameClock.pendingLastAdjustedFrameIndex != -1 && frameClock.frameRateEstimator.currentMatcher.isSynced()) {
                FrameRateEstimator frameRateEstimator = frameClock.frameRateEstimator;
                long frameDurationNs;
                if (frameRateEstimator.currentMatcher.isSynced()) {
                    FrameIntervalMatcher matcher = frameRateEstimator.currentMatcher;
                    long matchingFrameCount = matcher.matchingFrameCount;
                    // Average duration of the synced frames; 0 when no frames have matched yet.
                    frameDurationNs = matchingFrameCount == 0L ? 0L : matcher.matchingDurationSumNs / matchingFrameCount;
                } else {
                    frameDurationNs = -9223372036854775807L;
                }
                // Projection from the pending anchor: anchor time T, 3 frames later, 16,683,333 ns
                // per frame and speed 1 give T + 50,049,999 ns.
                long projectedReleaseTimeNs = frameClock.pendingLastAdjustedReleaseTimeNs + (long) ((frameClock.frameIndex - frameClock.pendingLastAdjustedFrameIndex) * frameDurationNs / frameClock.playbackSpeed);
                // Within 20 ms the projected, evenly spaced time is used; a larger gap resets the
                // frame indexes so cadence tracking starts over.
                if (Math.abs(releaseTimeNs - projectedReleaseTimeNs) <= 20000000) {
                    releaseTimeNs = projectedReleaseTimeNs;
                } else {
                    frameClock.frameIndex = 0L;
                    frameClock.pendingLastAdjustedFrameIndex = -1L;
                    frameClock.lastAdjustedFrameIndex = -1L;
                }
            }
            // Recorded so the next new frame can use it as its pending anchor.
            frameClock.lastAdjustedFrameIndex = frameClock.frameIndex;
            frameClock.lastAdjustedReleaseTimeNs = releaseTimeNs;
            VsyncHandler vsyncHandler = frameClock.vsyncHandler;
            if (vsyncHandler != null && frameClock.vsyncDurationNs != -9223372036854775807L) {
                long vsyncTimeNs = vsyncHandler.sampledVsyncTimeNs;
                if (vsyncTimeNs != -9223372036854775807L) {
                    // Snap the release time to the closest vsync
                    long vsyncDurationNs = frameClock.vsyncDurationNs;
                    // Example with a vsync at 0 and a 16 ms period: a release at 37 ms gives 32 ms
                    // here, so the bracket is 32 to 48 ms. Because 48 - 37 = 11 is not below 37 -
                    // 32 = 5, 32 ms is chosen, less vsyncOffsetNs. Ties go to the earlier vsync.
                    long vsyncAfterNs = (releaseTimeNs - vsyncTimeNs) / vsyncDurationNs * vsyncDurationNs + vsyncTimeNs;
                    long vsyncBeforeNs;
                    if (releaseTimeNs <= vsyncAfterNs) {
                        vsyncBeforeNs = vsyncAfterNs - vsyncDurationNs;
                    } else {
                        vsyncBeforeNs = vsyncAfterNs;
                        vsyncAfterNs = vsyncDurationNs + vsyncAfterNs;
                    }
                    releaseTimeNs = (vsyncAfterNs - releaseTimeNs >= releaseTimeNs - vsyncBeforeNs ? vsyncBeforeNs : vsyncAfterNs) - frameClock.vsyncOffsetNs;
                }
            }
            outTimes.releaseTimeNs = releaseTimeNs;
            // earlyUs is rewritten from the adjusted release time, so the lateness checks below
            // see the snapped value.
            long adjustedEarlyUs = outTimes.earlyUs = (releaseTimeNs - nowNs) / 1000;
            // Inside a hold window that was not started with releaseImmediately, frames given up
            // on are counted as skipped rather than dropped.
            boolean treatDroppedAsSkipped = this.holdUntilMs != -9223372036854775807L && !this.holdReleased;
            PlaybackHost playbackHost = this.playbackHost;
            // When more than 500 ms late and not flushing, input up to the renderer position less
            // streamOffsetUs is skipped; if nothing is skipped, the method falls through to the
            // checks below.
            if (adjustedEarlyUs < -500000 && !flushing) {
                SampleStream frameDropper = playbackHost.frameDropper;
                frameDropper.getClass();
                int droppedCount = frameDropper.skipData(rendererPositionUs - playbackHost.streamOffsetUs);
                if (droppedCount != 0) {
                    DecoderCounters decoderCounters = playbackHost.decoderCounters;
                    if (treatDroppedAsSkipped) {
                        decoderCounters.skippedInputBufferCount += droppedCount;
                        decoderCounters.skippedOutputBufferCount += playbackHost.buffersInCodecCount;
                    } else {
                        decoderCounters.droppedToKeyframeCount++;
                        playbackHost.updateDroppedBufferCounters(droppedCount, playbackHost.buffersInCodecCount);
                    }
                    // The codec is initialised again when flushCodec returns true, and any video
                    // sink is flushed before returning 4.
                    if (playbackHost.flushCodec()) {
                        playbackHost.initCodec();
                    }
                    PlaybackHost.VideoSink focusChangeHandler = playbackHost.focusChangeHandler;
                    if (focusChangeHandler != null) {
                        focusChangeHandler.flush(false);
                    }
                    return 4;
                }
            }
            long finalEarlyUs = outTimes.earlyUs;
            if (finalEarlyUs < -30000 && !flushing) {
                return treatDroppedAsSkipped ? 3 : 2;
            }
            // Frames more than 50 ms early return 5 and are left for a later call.
            if (finalEarlyUs <= 50000) {
                return 1;
            }
        }
        return 5;
    }

    /**
     * In mode 3 a ready frame ends the hold at once. Otherwise this returns true until
     * elapsedRealtime reaches holdUntilMs, and clears the hold the first time it finds it expired.
     */
    public final boolean shouldHold(boolean ready) {
        if (ready && this.releaseDecision == 3) {
            this.holdUntilMs = -9223372036854775807L;
            return true;
        }
        long holdUntil = this.holdUntilMs;
        if (holdUntil == -9223372036854775807L) {
            return false;
        }
        Clock clock = this.clock;
        clock.getClass();
        if (SystemClock.elapsedRealtime() < holdUntil) {
            return true;
        }
        this.holdUntilMs = -9223372036854775807L;
        return false;
    }

    /**
     * Opens a 5000 ms hold window on the elapsedRealtime clock; releaseImmediately lets
     * decideRelease still apply the mode during it.
     */
    public final void startHold(boolean releaseImmediately) {
        this.holdReleased = releaseImmediately;
        Clock clock = this.clock;
        clock.getClass();
        this.holdUntilMs = SystemClock.elapsedRealtime() + 5000;
    }

    /**
     * Only ever lowers the mode: at mode 2, limitMode(1) gives 1 and limitMode(3) keeps 2.
     */
    public final void limitMode(int mode) {
        this.releaseDecision = Math.min(this.releaseDecision, mode);
    }

    /**
     * Records the start time and resets the frame indexes; with a display callback it also sends
     * message 2 to the vsync handler, registers for display changes and reads the refresh rate of
     * display id 0.
     */
    public final void start() {
        this.started = true;
        this.clock.getClass();
        this.startRealtimeMs = DeviceUtil.msToUs(SystemClock.elapsedRealtime());
        FrameClock frameClock = this.frameClock;
        frameClock.started = true;
        frameClock.frameIndex = 0L;
        frameClock.pendingLastAdjustedFrameIndex = -1L;
        frameClock.lastAdjustedFrameIndex = -1L;
        DisplayCallback displayCallback = frameClock.displayCallback;
        if (displayCallback != null) {
            DisplayManager displayManager = displayCallback.displayManager;
            VsyncHandler vsyncHandler = frameClock.vsyncHandler;
            vsyncHandler.getClass();
            vsyncHandler.handler.sendEmptyMessage(2);
            displayManager.registerDisplayListener(displayCallback, DeviceUtil.createHandler(null));
            FrameClock.updateDisplayRefreshRate(displayCallback.frameClock, displayManager.getDisplay(0));
        }
        frameClock.updateSurfaceFrameRate(false);
    }

    /**
     * Undoes start: clears any hold, unregisters the display listener, sends message 3 to the
     * vsync handler and clears the surface frame rate.
     */
    public final void stop() {
        this.started = false;
        this.holdUntilMs = -9223372036854775807L;
        FrameClock frameClock = this.frameClock;
        frameClock.started = false;
        DisplayCallback displayCallback = frameClock.displayCallback;
        if (displayCallback != null) {
            displayCallback.displayManager.unregisterDisplayListener(displayCallback);
            VsyncHandler vsyncHandler = frameClock.vsyncHandler;
            vsyncHandler.getClass();
            vsyncHandler.handler.sendEmptyMessage(3);
        }
        frameClock.clearSurfaceFrameRate();
    }

    /**
     * A new format frame rate discards both matchers and the last frame time, so cadence detection
     * starts over.
     */
    public final void setFrameRate(float frameRate) {
        FrameClock frameClock = this.frameClock;
        frameClock.formatFrameRate = frameRate;
        FrameRateEstimator frameRateEstimator = frameClock.frameRateEstimator;
        frameRateEstimator.currentMatcher.reset();
        frameRateEstimator.candidateMatcher.reset();
        frameRateEstimator.switchToCandidate = false;
        frameRateEstimator.lastFramePresentationTimeNs = -9223372036854775807L;
        frameRateEstimator.framesWithoutSync = 0;
        frameClock.updateFrameRate();
    }

    /**
     * Speed must be positive, and an unchanged speed returns early. The frame indexes are reset
     * because projected release times divide by the old speed.
     */
    public final void setPlaybackSpeed(float speed) {
        Assertions.checkArgument(speed > 0.0f);
        if (speed == this.playbackSpeed) {
            return;
        }
        this.playbackSpeed = speed;
        FrameClock frameClock = this.frameClock;
        frameClock.playbackSpeed = speed;
        frameClock.frameIndex = 0L;
        frameClock.pendingLastAdjustedFrameIndex = -1L;
        frameClock.lastAdjustedFrameIndex = -1L;
        frameClock.updateSurfaceFrameRate(false);
    }
}
