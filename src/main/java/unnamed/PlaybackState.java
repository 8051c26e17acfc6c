/*
 * Holds an immutable snapshot of a player: timeline, current and loading period keys, positions,
 * tracks, state, error and play-when-ready settings. Each with method copies every field into a
 * new instance and changes one or a few of them, so code holding an old snapshot never sees it
 * change. Only the four position fields are volatile. getEstimatedPositionUs reads positionUs and
 * positionUpdateTimeMs as a pair and extrapolates from them while isPlaying holds. createInitial
 * builds the starting snapshot from empty or default values.
 */
package unnamed;

import android.os.SystemClock;

import java.util.List;

public final class PlaybackState {
    /**
     * Shared placeholder used for both periodId and loadingPeriodId in the initial state. It wraps
     * a fresh Object, so no other code can build a key around that same object.
     */
    public static final MediaPeriodKey DUMMY_MEDIA_PERIOD_ID = new MediaPeriodKey(new Object());
    public final ObjectOwner timeline;
    public final MediaPeriodKey periodId;
    public final long startPositionUs;
    public final long durationUs;
    public final int playbackState;
    public final PlaybackError playbackError;
    public final boolean isLoading;
    public final TrackGroups trackGroups;
    public final TrackSelectorOutcome trackSelectorResult;
    public final List loadingMediaPeriods;
    public final MediaPeriodKey loadingPeriodId;
    public final boolean playWhenReady;
    public final int playWhenReadyChangeReason;
    public final int playbackSuppressionReason;
    public final PlaybackParameters playbackParameters;
    /**
     * Volatile so that a thread reading positions sees the latest value another thread wrote.
     * getEstimatedPositionUs relies on this when it reads positionUs and positionUpdateTimeMs.
     */
    public volatile long bufferedPositionUs;
    public volatile long totalBufferedDurationUs;
    public volatile long positionUs;
    /**
     * Time base for positionUs, in SystemClock.elapsedRealtime milliseconds.
     */
    public volatile long positionUpdateTimeMs;
    public final boolean isSeeking;

    /**
     * Two parameter names do not match the fields they fill: contentPositionUs sets durationUs
     * and staticMetadata sets loadingMediaPeriods.
     */
    public PlaybackState(ObjectOwner timeline, MediaPeriodKey mediaPeriodId, long startPositionUs, long contentPositionUs,
                          int playbackState, PlaybackError playbackError, boolean isLoading, TrackGroups trackGroups,
                          TrackSelectorOutcome trackSelectorResult, List staticMetadata, MediaPeriodKey loadingPeriodId,
                          boolean playWhenReady, int playWhenReadyChangeReason, int playbackSuppressionReason,
                          PlaybackParameters playbackParameters, long bufferedPositionUs, long totalBufferedDurationUs,
                          long positionUs, long positionUpdateTimeMs, boolean isSeeking) {
        this.timeline = timeline;
        this.periodId = mediaPeriodId;
        this.startPositionUs = startPositionUs;
        this.durationUs = contentPositionUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.loadingMediaPeriods = staticMetadata;
        this.loadingPeriodId = loadingPeriodId;
        this.playWhenReady = playWhenReady;
        this.playWhenReadyChangeReason = playWhenReadyChangeReason;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.playbackParameters = playbackParameters;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
        this.positionUpdateTimeMs = positionUpdateTimeMs;
        this.isSeeking = isSeeking;
    }

    public static PlaybackState createInitial(TrackSelectorOutcome trackSelectorResult) {
        // The start position is Long.MIN_VALUE + 1, positions and buffered amounts are zero,
        // playWhenReady is false and the state is 1, so isPlaying starts out false.
        return new PlaybackState(ObjectOwner.EMPTY, DUMMY_MEDIA_PERIOD_ID, -9223372036854775807L, 0L, 1,
                null, false, TrackGroups.EMPTY, trackSelectorResult, ImmutableObjectArrayList.EMPTY, DUMMY_MEDIA_PERIOD_ID,
                false, 1, 0, PlaybackParameters.DEFAULT, 0L, 0L, 0L,
                0L, false);
    }

    /**
     * Freezes the position at the current estimate and resets the update time to now, so later
     * estimates extrapolate from this point instead of from the older base.
     */
    public final PlaybackState withEstimatedPosition() {
        return new PlaybackState(timeline, periodId, startPositionUs, durationUs, playbackState, playbackError, isLoading, trackGroups, trackSelectorResult, loadingMediaPeriods, loadingPeriodId, playWhenReady, playWhenReadyChangeReason, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, getEstimatedPositionUs(), SystemClock.elapsedRealtime(), isSeeking);
    }

    /**
     * Only loadingPeriodId is replaced here; periodId keeps its value.
     */
    public final PlaybackState withPeriodId(MediaPeriodKey mediaPeriodId) {
        return new PlaybackState(timeline, periodId, startPositionUs, durationUs, playbackState, playbackError, isLoading, trackGroups, trackSelectorResult, loadingMediaPeriods, mediaPeriodId, playWhenReady, playWhenReadyChangeReason, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, isSeeking);
    }

    /**
     * chunkSource replaces trackGroups, chunkLength replaces the track selector result and list
     * replaces the loading media periods. bufferedPositionUs and all other fields are carried
     * over.
     */
    public final PlaybackState withNewPosition(MediaPeriodKey chunkId, long chunkStart, long chunkEnd, long byteOffset, long duration, TrackGroups chunkSource, TrackSelectorOutcome chunkLength, List list) {
        // Maps chunkId to periodId, chunkEnd to startPositionUs, byteOffset to durationUs,
        // duration to totalBufferedDurationUs and chunkStart to positionUs; the update
        // time becomes now.
        return new PlaybackState(timeline, chunkId, chunkEnd, byteOffset, playbackState, playbackError, isLoading, chunkSource, chunkLength, list, loadingPeriodId, playWhenReady, playWhenReadyChangeReason, playbackSuppressionReason, playbackParameters, bufferedPositionUs, duration, chunkStart, SystemClock.elapsedRealtime(), isSeeking);
    }

    /**
     * The int playWhenReady goes into the playWhenReadyChangeReason field and the boolean
     * playWhenReadyChangeReason into the playWhenReady field. Position fields are copied without
     * re-estimation.
     */
    public final PlaybackState withPlayWhenReady(int playWhenReady, int playbackSuppressionReason, boolean playWhenReadyChangeReason) {
        return new PlaybackState(timeline, periodId, startPositionUs, durationUs, playbackState, playbackError, isLoading, trackGroups, trackSelectorResult, loadingMediaPeriods, loadingPeriodId, playWhenReadyChangeReason, playWhenReady, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, isSeeking);
    }

    public final PlaybackState withPlaybackError(PlaybackError error) {
        return new PlaybackState(timeline, periodId, startPositionUs, durationUs, playbackState, error, isLoading, trackGroups, trackSelectorResult, loadingMediaPeriods, loadingPeriodId, playWhenReady, playWhenReadyChangeReason, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, isSeeking);
    }

    public final PlaybackState withPlaybackParameters(PlaybackParameters parameters) {
        return new PlaybackState(timeline, periodId, startPositionUs, durationUs, playbackState, playbackError, isLoading, trackGroups, trackSelectorResult, loadingMediaPeriods, loadingPeriodId, playWhenReady, playWhenReadyChangeReason, playbackSuppressionReason, parameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, isSeeking);
    }

    public final PlaybackState withPlaybackState(int state) {
        return new PlaybackState(timeline, periodId, startPositionUs, durationUs, state, playbackError, isLoading, trackGroups, trackSelectorResult, loadingMediaPeriods, loadingPeriodId, playWhenReady, playWhenReadyChangeReason, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, isSeeking);
    }

    public final PlaybackState withTimeline(ObjectOwner newTimeline) {
        return new PlaybackState(newTimeline, periodId, startPositionUs, durationUs, playbackState, playbackError, isLoading, trackGroups, trackSelectorResult, loadingMediaPeriods, loadingPeriodId, playWhenReady, playWhenReadyChangeReason, playbackSuppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs, positionUs, positionUpdateTimeMs, isSeeking);
    }

    /**
     * Returns positionUs unchanged when not playing. While playing, it adds the time elapsed since
     * positionUpdateTimeMs, scaled by playback speed. For example, at speed 1.5 with 200 ms
     * elapsed, 300 ms are added to the stored position before it is converted back to
     * microseconds.
     */
    public final long getEstimatedPositionUs() {
        if (!isPlaying()) {
            return positionUs;
        }
        long lastUpdateTimeMs;
        long oldUpdateTimeMs;
        // Read both volatile fields consistently while another thread may update them.
        do {
            lastUpdateTimeMs = positionUpdateTimeMs;
            oldUpdateTimeMs = positionUs;
        } while (lastUpdateTimeMs != positionUpdateTimeMs);
        long elapsedTimeMs = SystemClock.elapsedRealtime() - lastUpdateTimeMs;
        // The long cast truncates the scaled elapsed time to whole milliseconds.
        return DeviceUtil.msToUs(DeviceUtil.usToMs(oldUpdateTimeMs) + ((long) (elapsedTimeMs * playbackParameters.speed)));
    }

    public final boolean isPlaying() {
        // All three conditions must hold: state 3, playWhenReady true and suppression reason 0. In
        // any other case the estimated position stays fixed.
        return playbackState == 3 && playWhenReady && playbackSuppressionReason == 0;
    }
}
