/*
 * Keeps one track's samples in memory. setFormat stores the incoming format with its offset
 * shifted, and writeSampleData appends raw bytes to a pending buffer. writeSampleMetadata then
 * cuts a finished sample out of those bytes and stores it with its time shifted. For each sample,
 * its data has to be written before its metadata.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A track's sample queue: keeps the format and the written samples, shifting their times by
 * sampleOffsetUs. Subclasses may change the format on its way in (adjustFormat).
 */
public class BaseFilter implements MediaSlice {
    public final ChainContext allocator;
    public final FilterState drmSessionManager;
    public final FilterOptions eventDispatcher;
    public long sampleOffsetUs;
    public boolean formatAdjustmentRequired;
    public AudioTrackConfig upstreamFormat;
    public final ArrayList<SubtitleSample> samples = new ArrayList<>();
    // Bytes written but not yet ended as a sample.
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public BaseFilter(ChainContext allocator, FilterState drmSessionManager, FilterOptions eventDispatcher) {
        this.allocator = allocator;
        this.drmSessionManager = drmSessionManager;
        this.eventDispatcher = eventDispatcher;
    }

    /** The format as queued: sample times shifted by sampleOffsetUs unless they are absolute. */
    public AudioTrackConfig adjustFormat(AudioTrackConfig format) {
        if (this.sampleOffsetUs == 0 || format.subsampleOffsetUs == Long.MAX_VALUE) return format;
        MediaRequestBuilder b = format.toBuilder();
        b.offset = format.subsampleOffsetUs + this.sampleOffsetUs;
        return new AudioTrackConfig(b);
    }

    @Override
    public void setFormat(AudioTrackConfig format) {
        this.formatAdjustmentRequired = false;
        this.upstreamFormat = adjustFormat(format);
    }

    @Override
    public int writeSampleData(InputStream2 input, int length, boolean allowEndOfInput) {
        // Reads at most 4096 bytes per call, so a longer sample takes several calls, and the
        // returned count says how much arrived.
        byte[] chunk = new byte[Math.min(length, 4096)];
        int n;
        try {
            n = input.read(chunk, 0, chunk.length);
        } catch (IOException e) {
            throw DefaultExtractorInput.sneaky(e);
        }
        // A read of -1 is returned only when end of input is allowed. Otherwise it becomes an
        // EOFException, thrown unchecked.
        if (n == -1) {
            if (allowEndOfInput) return -1;
            throw DefaultExtractorInput.sneaky(new EOFException());
        }
        this.pending.write(chunk, 0, n);
        return n;
    }

    @Override
    public void writeSampleMetadata(long timeUs, int flags, int size, int offset, SampleMetadata cryptoData) {
        byte[] all = this.pending.toByteArray();
        // offset counts bytes written after this sample. With 100 pending bytes, size 60 and
        // offset 10, end is 90, the sample is bytes 30 to 90, and bytes 90 to 100 stay pending for
        // the next sample.
        int end = all.length - offset;
        this.samples.add(new SubtitleSample(timeUs + this.sampleOffsetUs, Arrays.copyOfRange(all, end - size, end)));
        this.pending.reset();
        this.pending.write(all, end, offset);
    }
}
