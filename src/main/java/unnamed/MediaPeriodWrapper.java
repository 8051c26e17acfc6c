/*
 * Wraps a media period that is created later from a media source, holding back prepare and an
 * initial seek until it exists. prepare() stores the callback and prepares the inner period if
 * there is one. createPeriod() builds the period at the pending seek position or the start
 * position and prepares it at once if a callback is already stored, so either call order works.
 * Most other calls forward straight to the inner period and require it to exist; isLoading,
 * continueLoading and maybeThrowPrepareError handle its absence. Callbacks from the inner period
 * are re-sent with this wrapper as their argument.
 */
package unnamed;

public final class MediaPeriodWrapper implements MediaPeriod, MediaPeriodCallback {
    public MediaSource source;
    public MediaPeriod period;
    public MediaPeriodCallback callback;
    public final MediaPeriodId mediaPeriodId;
    public final Allocator allocator;
    public final long startPositionUs;
    /**
     * -9223372036854775807 acts as the "no pending seek" marker, as the checks in createPeriod,
     * prepare and selectTracks show.
     */
    public long pendingSeekUs = -9223372036854775807L;

    public MediaPeriodWrapper(MediaPeriodId mediaPeriodId, Allocator allocator, long startPositionUs) {
        this.mediaPeriodId = mediaPeriodId;
        this.allocator = allocator;
        this.startPositionUs = startPositionUs;
    }

    @Override
    public final void onContinueLoadingRequested(SequenceableLoader loader) {
        ContinueLoadingCallback callback = this.callback;
        int sdkInt = DeviceUtil.SDK_INT;
        // Passes this wrapper, not the inner loader, to the stored callback.
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public final boolean isLoading() {
        SequenceableLoader mediaPeriod = this.period;
        return mediaPeriod != null && mediaPeriod.isLoading();
    }

    public final void createPeriod(MediaPeriodId mediaPeriodId) {
        long j = this.pendingSeekUs;
        if (j == -9223372036854775807L) {
            j = this.startPositionUs;
        }
        MediaSource source = this.source;
        // Throws NullPointerException here if source was never set.
        source.getClass();
        MediaPeriod mediaPeriod = source.createPeriod(mediaPeriodId, this.allocator, j);
        this.period = mediaPeriod;
        // If prepare() already ran, the new period is prepared immediately at the same position
        // used to create it.
        if (this.callback != null) {
            mediaPeriod.prepare(this, j);
        }
    }

    @Override
    public final long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        long pendingSeekUs = this.pendingSeekUs;
        // A pending seek applies only when the requested position equals the start position. For
        // example, start 0, pending 5000000 and request 0 give 5000000; any other request is used
        // as given.
        long actualPositionUs = pendingSeekUs != -9223372036854775807L && positionUs == this.startPositionUs ? pendingSeekUs : positionUs;
        // The pending seek is cleared in every case, so later calls use their own position.
        this.pendingSeekUs = -9223372036854775807L;
        MediaPeriod mediaPeriod = this.period;
        int sdkInt = DeviceUtil.SDK_INT;
        return mediaPeriod.selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, actualPositionUs);
    }

    @Override
    public final void onPrepared(MediaPeriod mediaPeriod) {
        MediaPeriodCallback callback = this.callback;
        int sdkInt = DeviceUtil.SDK_INT;
        callback.onPrepared(this);
    }

    @Override
    public final long getBufferedPositionUs() {
        SequenceableLoader mediaPeriod = this.period;
        int sdkInt = DeviceUtil.SDK_INT;
        return mediaPeriod.getBufferedPositionUs();
    }

    @Override
    public final long readDiscontinuity() {
        MediaPeriod mediaPeriod = this.period;
        int sdkInt = DeviceUtil.SDK_INT;
        return mediaPeriod.readDiscontinuity();
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        MediaPeriod mediaPeriod = this.period;
        int sdkInt = DeviceUtil.SDK_INT;
        return mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override
    public final void prepare(MediaPeriodCallback callback, long positionUs) {
        this.callback = callback;
        MediaPeriod mediaPeriod = this.period;
        if (mediaPeriod != null) {
            long j = this.pendingSeekUs;
            mediaPeriod.prepare(this, j == -9223372036854775807L ? this.startPositionUs : j);
        }
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        MediaPeriod mediaPeriod = this.period;
        int sdkInt = DeviceUtil.SDK_INT;
        return mediaPeriod.getTrackGroups();
    }

    @Override
    public final boolean continueLoading(LoadingInfo loadingInfo) {
        SequenceableLoader mediaPeriod = this.period;
        // Without an inner period, this reports that nothing was loaded.
        return mediaPeriod != null && mediaPeriod.continueLoading(loadingInfo);
    }

    @Override
    public final long getNextLoadPositionUs() {
        SequenceableLoader mediaPeriod = this.period;
        int sdkInt = DeviceUtil.SDK_INT;
        return mediaPeriod.getNextLoadPositionUs();
    }

    @Override
    public final void maybeThrowPrepareError() {
        // Errors come from the period once it exists, otherwise from the source's refresh; with
        // neither present, nothing is thrown.
        MediaPeriod mediaPeriod = this.period;
        if (mediaPeriod != null) {
            mediaPeriod.maybeThrowPrepareError();
            return;
        }
        MediaSource source = this.source;
        if (source != null) {
            source.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public final long seekToUs(long positionUs) {
        MediaPeriod mediaPeriod = this.period;
        int sdkInt = DeviceUtil.SDK_INT;
        return mediaPeriod.seekToUs(positionUs);
    }

    @Override
    public final void discardBuffer(long positionUs) {
        MediaPeriod mediaPeriod = this.period;
        int sdkInt = DeviceUtil.SDK_INT;
        mediaPeriod.discardBuffer(positionUs);
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        SequenceableLoader mediaPeriod = this.period;
        int sdkInt = DeviceUtil.SDK_INT;
        mediaPeriod.reevaluateBuffer(positionUs);
    }
}
