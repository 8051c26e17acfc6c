/*
 * A SubtitleExtractor that recognizes input by one integer in its header, then passes the entire
 * input through as one sample on one track whose format carries only the normalized mime type.
 * init must run before read: it creates the track, ends track declaration, sets an unseekable map
 * and enters state 1. In state 1 read copies the input, in state 2 it reports the end, and seek
 * can reset to the start.
 */
package unnamed;

import java.util.List;

public final class SignatureExtractor implements SubtitleExtractor {
    public int bytesRead;
    public final int expectedValue;
    public final int headerLength;
    public final String mimeType;
    public ExtractorOutput output;
    public int state;
    public TrackOutput trackOutput;

    public SignatureExtractor(int expectedValue, int headerLength, String mimeType) {
        this.expectedValue = expectedValue;
        this.headerLength = headerLength;
        this.mimeType = mimeType;
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        // Both constructor values must be set (not -1); headerLength bytes are peeked without
        // consuming input and read as an int for the comparison.
        int i = this.headerLength;
        Assertions.checkState(this.expectedValue != -1 && i != -1);
        BitReader scratch = new BitReader(i);
        ((DefaultExtractorInput) extractorInput).peekFully(scratch.data, 0, i, false);
        return scratch.readInt() == this.expectedValue;
    }

    @Override
    public final SubtitleExtractor getUnderlyingImplementation() {
        return this;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // The reset happens only for position 0 or while still reading. For example, after
        // finishing (state 2), seek to 0 restarts the copy, while seek to 500 changes nothing.
        if (position != 0 && this.state != 1) {
            return;
        }
        this.state = 1;
        this.bytesRead = 0;
    }

    @Override
    public final List getPresentations() {
        ListItemIterator iterator = ImmutableList.EMPTY_ITERATOR;
        return ImmutableObjectArrayList.EMPTY;
    }

    @Override
    public final int read(ExtractorInput extractorInput, SampleOut sampleOut) {
        int i = this.state;
        if (i == 1) {
            TrackOutput trackOutput = this.trackOutput;
            // Copies up to 1024 bytes per call and returns 0 so the caller keeps reading;
            // bytesRead totals the copied size.
            int count = trackOutput.readSample(extractorInput, 1024, true);
            if (count == -1) {
                // The whole input is one sample
                this.state = 2;
                // The sample is written at time 0 with flags 1 and size bytesRead, covering
                // everything copied.
                this.trackOutput.onSampleMetadata(0L, 1, this.bytesRead, 0, null);
                this.bytesRead = 0;
            } else {
                this.bytesRead += count;
            }
            return 0;
        }
        // State 2 returns -1 as the end result; any other state, such as read before init, goes to
        // Checks2.fail.
        if (i != 2) {
            Checks2.fail();
            return 0;
        }
        return -1;
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.output = extractorOutput;
        TrackOutput track = extractorOutput.track(1024, 4);
        this.trackOutput = track;
        MediaRequestBuilder builder = new MediaRequestBuilder();
        String mimeType = this.mimeType;
        builder.mimeType = androidx.media3.common.MimeTypes.normalizeMimeType(mimeType);
        track.onFormat(new AudioTrackConfig(builder));
        this.output.endTracks();
        this.output.seekMap(new UnseekableSeekMap());
        this.state = 1;
    }
}
