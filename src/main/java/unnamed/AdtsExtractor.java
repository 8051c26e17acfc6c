/*
 * Detects and streams raw ADTS audio. sniff peeks past any leading tag blocks, then requires a run
 * of consecutive frame headers. init creates the reader's tracks on the output, and read feeds
 * chunks of up to 2048 bytes to AdtsReader. init must run before read, since read asserts the
 * stored output. headerBuffer's byte array is shared with bitReader, so bytes peeked into one are
 * read as bits through the other.
 */
package unnamed;

import androidx.media3.common.util.ParsableBitArray;

import java.io.IOException;

import java.util.List;

public final class AdtsExtractor implements SubtitleExtractor {
    public final AdtsReader reader;
    public final BitReader frameBuffer;
    public final BitReader headerBuffer;
    public final ParsableBitArray bitReader;
    public long firstSyncPosition = -1L;
    public boolean outputStarted;
    public boolean trackOutputSent;
    public long seekTimeUs;
    public ExtractorOutput output;

    public AdtsExtractor(int flags) {
        this.reader = new AdtsReader(0, null, true);
        this.frameBuffer = new BitReader(2048);
        this.headerBuffer = new BitReader(10);
        // bitReader wraps headerBuffer's own array, so each peek into headerBuffer.data is seen by
        // the bit-level frame-length read in sniff.
        this.bitReader = new ParsableBitArray(this.headerBuffer.data, this.headerBuffer.data.length);
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean sniff(ExtractorInput input) {
        int startPos = 0;
        while (true) {
            BitReader buf = this.headerBuffer;
            input.peekFully(buf.data, 0, 10);
            buf.setPosition(0);

            // Skip any ID3 tags before looking for ADTS sync words.
            if (buf.readUnsignedInt24() != 4801587) {
                input.resetPeekPosition();
                input.advancePeekPosition(startPos);
                // Only the first scan records the position.
                if (this.firstSyncPosition == -1L) {
                    this.firstSyncPosition = startPos;
                }

                int searchPos = startPos;
                int consecutiveValidFrames = 0;
                int totalFrameBytes = 0;
                do {
                    byte[] outData = buf.data;
                    DefaultExtractorInput input2 = (DefaultExtractorInput) input;
                    input2.peekFully(outData, 0, 2, false);
                    buf.setPosition(0);
                    // A sync match counts one more consecutive frame. Success needs four in a row
                    // whose summed lengths exceed 188; for example, three 100-byte frames give 300
                    // when the fourth header is seen.
                    if ((buf.readUnsignedShort() & 0xFFF6) == 65520) {
                        if (++consecutiveValidFrames >= 4 && totalFrameBytes > 188) {
                            return true;
                        }
                        // These 4 bytes follow the 2 already peeked, so bit 14 of this window
                        // starts the 13-bit frame length, and advancing frameLength - 6 lands on
                        // the next header.
                        input2.peekFully(buf.data, 0, 4, false);
                        ParsableBitArray headerBitState = this.bitReader;
                        headerBitState.setPosition(14);
                        int frameLength = headerBitState.readBits(13);
                        // A length of 6 or less cannot hold a frame, so it is handled like a
                        // missed sync and resets the run.
                        if (frameLength > 6) {
                            input2.advancePeekPosition(frameLength - 6, false);
                            totalFrameBytes += frameLength;
                            continue;
                        }
                        ++searchPos;
                        input2.resetPeekPosition();
                        input2.advancePeekPosition(searchPos, false);
                    } else {
                        ++searchPos;
                        input2.resetPeekPosition();
                        input2.advancePeekPosition(searchPos, false);
                    }
                    consecutiveValidFrames = 0;
                    totalFrameBytes = 0;
                } while (searchPos - startPos < 8192);
                return false;
            }

            // Three more header bytes are skipped to reach the synch-safe size; the 10-byte header
            // plus that size is added to startPos.
            buf.skipBytes(3);
            int frameSize = buf.readSynchSafeInt();
            startPos += frameSize + 10;
            input.advancePeekPosition(frameSize);
        }
    }

    @Override
    public final SubtitleExtractor getUnderlyingImplementation() {
        return this;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Clearing outputStarted makes the next read stamp the reader with seekTimeUs before
        // consuming.
        this.outputStarted = false;
        this.reader.seek();
        this.seekTimeUs = timeUs;
    }

    @Override
    public final List getPresentations() {
        ListItemIterator emptyList = ImmutableList.EMPTY_ITERATOR;
        return ImmutableObjectArrayList.EMPTY;
    }

    @Override
    public final int read(ExtractorInput input, SampleOut output) throws IOException {
        Assertions.checkNotNull(this.output);
        input.getLength();
        BitReader frameBuffer = this.frameBuffer;
        int bytesRead = input.read(frameBuffer.data, 0, 2048);
        boolean isEof = bytesRead == -1;
        if (!this.trackOutputSent) {
            // The seek map is sent once, on the first read, even if that read hits end of input.
            this.output.seekMap(new FixedDurationMap(-9223372036854775807L));
            this.trackOutputSent = true;
        }

        if (isEof) {
            return -1;
        } else {
            frameBuffer.setPosition(0);
            // The limit caps consumption at the bytes just read, ignoring older data left further
            // in the buffer.
            frameBuffer.setLimit(bytesRead);
            if (!this.outputStarted) {
                this.reader.timeUs = this.seekTimeUs;
                this.outputStarted = true;
            }

            this.reader.consume(frameBuffer);
            return 0;
        }
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.output = output;
        TrackIdGenerator idGenerator = new TrackIdGenerator(0, 1);
        AdtsReader reader = this.reader;
        reader.createTracks(output, idGenerator);
        output.endTracks();
    }
}
