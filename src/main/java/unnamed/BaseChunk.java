/*
 * Base for loading one chunk: it fixes the request, the track format with its selection reason and
 * data, and the chunk's time span both whole and clipped. Progress is the byte count of the
 * wrapped source, and subclasses decide when loading is complete. output is not set by the
 * constructor and has to be assigned before samples go to it.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.StatsDataSource;

/** A piece of media to load for one track, from startTimeUs to endTimeUs, into output. */
public abstract class BaseChunk implements LoadTask {
    public final StatsDataSource dataSource;
    public final DataSpec dataRequest;
    public final AudioTrackConfig trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long startTimeUs;
    public final long endTimeUs;
    public final long clippedStartTimeUs;
    public final long clippedEndTimeUs;
    public final long chunkIndex;
    public FormatHolder output;

    public BaseChunk(DataSource source, DataSpec request, AudioTrackConfig trackFormat, int reason, Object data, long startTimeUs, long endTimeUs, long clippedStartTimeUs, long clippedEndTimeUs, long chunkIndex) {
        // Counting the bytes read lets the loader report progress.
        this.dataSource = new StatsDataSource(source);
        this.dataRequest = request;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = reason;
        this.trackSelectionData = data;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.clippedStartTimeUs = clippedStartTimeUs;
        this.clippedEndTimeUs = clippedEndTimeUs;
        this.chunkIndex = chunkIndex;
    }

    public abstract boolean isLoadCompleted();

    /**
     * Reads the wrapped source's running count, so it starts at 0 and grows with each read. It is
     * the amount read so far, not the chunk's total size.
     */
    public final long bytesLoaded() {
        return this.dataSource.getBytesRead();
    }
}
