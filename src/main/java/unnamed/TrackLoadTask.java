package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.StatsDataSource;
import java.io.IOException;

import java.io.UnsupportedEncodingException;

/**
 * Chunk that reads one whole resource into a single track sample. load clears any pending sample
 * offsets, sets the track format, reads from nextLoadPosition until the input ends, and writes
 * metadata for one sample that covers every byte. loadCompleted is set only after a load that does
 * not throw.
 */
public final class TrackLoadTask extends BaseChunk {
    public final AudioTrackConfig format;
    public boolean loadCompleted;
    public long nextLoadPosition;
    public final int trackType;

    public TrackLoadTask(DataSource source, DataSpec request, AudioTrackConfig trackFormat, int reason, Object data, long startUs, long endUs, long chunkIndex, int trackType, AudioTrackConfig format) {
        super(source, request, trackFormat, reason, data, startUs, endUs, -9223372036854775807L, -9223372036854775807L, chunkIndex);
        this.trackType = trackType;
        this.format = format;
    }

    @Override
    public final void load() throws IOException {
        StatsDataSource statsSource = this.dataSource;
        FormatHolder formatHolder = this.output;
        // output must be set before load runs; otherwise the check fails.
        Checks.checkNotNull(formatHolder);
        BaseFilter[] queues = (BaseFilter[]) formatHolder.sampleQueues;
        // Clear any pending sample offset so the new samples keep their own timestamps.
        for (BaseFilter queue : queues) {
            if (queue.sampleOffsetUs != 0L) {
                queue.sampleOffsetUs = 0L;
                // Marks the queue so that its format is adjusted again now that the offset is
                // zero.
                queue.formatAdjustmentRequired = true;
            }
        }
        MediaSlice track = formatHolder.track(this.trackType);
        track.setFormat(this.format);
        try {
            // open returns the remaining length or -1 when it is unknown. A known length becomes
            // an absolute end: remaining 1000 bytes from position 4096 gives 5096.
            long m = statsSource.open(this.dataRequest.subrange(this.nextLoadPosition));
            if (m != -1) {
                m += this.nextLoadPosition;
            }
            // The input starts at nextLoadPosition so that its positions match the offsets of the
            // full request.
            DefaultExtractorInput input = new DefaultExtractorInput(this.dataSource::read, this.nextLoadPosition, m);
            int result = 0;
            // Adds each write count before the next write, with 0 on the first pass, so
            // nextLoadPosition stays equal to the bytes consumed. If an exception stops the loop,
            // the next load resumes from that position through subrange.
            while (result != -1) {
                this.nextLoadPosition += result;
                result = track.writeSampleData(input, Integer.MAX_VALUE, true);
            }
            // Writes a single sample at startTimeUs whose size is the total byte count cast to
            // int.
            track.writeSampleMetadata(this.startTimeUs, 1, (int) this.nextLoadPosition, 0, null);
        } finally {
            // The source is closed even when reading fails; loadCompleted then stays false.
            DataSourceUtil.closeQuietly(statsSource);
        }
        this.loadCompleted = true;
    }

    @Override
    public final boolean isLoadCompleted() {
        return this.loadCompleted;
    }

    @Override
    public final void cancelLoad() {
    }
}
