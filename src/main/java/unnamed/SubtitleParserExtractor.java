/*
 * Reads a whole subtitle input into memory, parses it once with SubtitleParser, sorts the
 * resulting samples by time, and writes them as samples of a single track. state moves through 0
 * (new), 1 (ready to read), 2 (reading), 4 (done), 3 (seeked after parsing, so samples are
 * rewritten from the new time without parsing again) and 5 (released).
 */
package unnamed;

import java.io.IOException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SubtitleParserExtractor implements MediaStreamExtractor {
    /**
     * Grows while reading and is swapped for an empty array once parsing ends, releasing the file
     * bytes.
     */
    public byte[] buffer;
    public int bytesRead;
    public final AudioTrackConfig format;
    public final BitReader scratch;
    public long seekTimeUs;
    /**
     * Parallel to samples and sorted the same way, so a seek can binary-search it for the starting
     * sample.
     */
    public long[] sampleTimesUs;
    public final ArrayList samples;
    public final SubtitleParser parser;
    public int state;
    public TrackOutput trackOutput;

    public SubtitleParserExtractor(SubtitleParser subtitleParser, AudioTrackConfig audioTrackConfig) {
        this.parser = subtitleParser;
        this.buffer = DeviceUtil.EMPTY_BYTES;
        this.scratch = new BitReader();
        MediaRequestBuilder formatBuilder = audioTrackConfig.toBuilder();
        // The track is announced with the cues MIME type and the source language, and the parser's
        // replacement behaviour is carried in the format.
        formatBuilder.mimeType = androidx.media3.common.MimeTypes.normalizeMimeType("application/x-media3-cues");
        formatBuilder.language = audioTrackConfig.language;
        formatBuilder.cueFormat = subtitleParser.getCueReplacementBehavior();
        this.format = new AudioTrackConfig(formatBuilder);
        this.samples = new ArrayList();
        this.state = 0;
        this.sampleTimesUs = DeviceUtil.EMPTY_LONGS;
        // -9223372036854775807 marks that no seek time has been set; read then passes
        // SeekPosition.DEFAULT and writes from the first sample.
        this.seekTimeUs = -9223372036854775807L;
    }

    @Override // unnamed.MediaStreamExtractor
    public final void init(ExtractorOutput extractorOutput) {
        // init is allowed only once, from state 0, and it leaves the extractor ready to read.
        Assertions.checkState(this.state == 0);
        TrackOutput trackOutputTrack = extractorOutput.track(0, 3);
        this.trackOutput = trackOutputTrack;
        trackOutputTrack.onFormat(this.format);
        extractorOutput.endTracks();
        extractorOutput.seekMap(new ConstantSeekMap(-9223372036854775807L, new long[]{0}, new long[]{0}));
        this.state = 1;
    }

    @Override // unnamed.MediaStreamExtractor
    public final boolean sniff(ExtractorInput extractorInput) {
        return true;
    }

    @Override // unnamed.MediaStreamExtractor
    public final void seek(long j, long j2) {
        int i = this.state;
        Assertions.checkState((i == 0 || i == 5) ? false : true);
        this.seekTimeUs = j2;
        if (this.state == 2) {
            this.state = 1;
        }
        if (this.state == 4) {
            this.state = 3;
        }
    }

    @Override // unnamed.MediaStreamExtractor
    public final int read(ExtractorInput extractorInput, SampleOut sampleOut) throws IOException {
        int i = this.state;
        Assertions.checkState((i == 0 || i == 5) ? false : true);
        if (this.state == 1) {
            // The buffer starts at the input's known length, clamped to int, or at 1024 when the
            // length is unknown; an existing larger buffer is kept.
            int iClampToInt = extractorInput.getLength() != -1 ? HeaderValidator.clampToInt(extractorInput.getLength()) : 1024;
            if (iClampToInt > this.buffer.length) {
                this.buffer = new byte[iClampToInt];
            }
            this.bytesRead = 0;
            this.state = 2;
        }
        ArrayList arrayList = this.samples;
        if (this.state == 2) {
            byte[] bArr = this.buffer;
            // A full buffer grows by 1024 bytes: with unknown length, after 1024 bytes it becomes
            // 2048, then 3072, and so on.
            if (bArr.length == this.bytesRead) {
                this.buffer = Arrays.copyOf(bArr, bArr.length + 1024);
            }
            byte[] bArr2 = this.buffer;
            int i2 = this.bytesRead;
            int i3 = extractorInput.read(bArr2, i2, bArr2.length - i2);
            if (i3 != -1) {
                this.bytesRead += i3;
            }
            long length = extractorInput.getLength();
            // Parsing starts once all bytes of a known length are in, or the input reports its
            // end.
            if ((length != -1 && this.bytesRead == length) || i3 == -1) {
                try {
                    long j = this.seekTimeUs;
                    this.parser.parse(this.buffer, 0, this.bytesRead, j != -9223372036854775807L ? new SeekPosition(j, true) : SeekPosition.DEFAULT, new DispatchAdapter(this, 24));
                    // Sorting uses SubtitleSample's own ordering, and the times are then copied
                    // out in that order.
                    Collections.sort(arrayList);
                    this.sampleTimesUs = new long[arrayList.size()];
                    int i4 = 0;
                    while (true) {
                        long[] jArr = this.sampleTimesUs;
                        if (i4 < jArr.length) {
                            jArr[i4] = ((SubtitleSample) arrayList.get(i4)).timeUs;
                            i4++;
                        } else {
                            this.buffer = DeviceUtil.EMPTY_BYTES;
                            this.state = 4;
                            break;
                        }
                    }
                } catch (RuntimeException e) {
                    // A RuntimeException from the parser is rethrown as NativeDecodeException,
                    // carrying the original as its cause.
                    throw NativeDecodeException.create("SubtitleParser failed.", e);
                }
            }
        }
        if (this.state == 3) {
            // State 3 skips the rest of the input. Only when skip reports the end are samples
            // written, starting at the floor index of the seek time. For times [0, 2000000,
            // 5000000] and a seek to 3000000, the index is 1, so the samples at 2000000 and
            // 5000000 are written.
            int iClampToInt2 = extractorInput.getLength() != -1 ? HeaderValidator.clampToInt(extractorInput.getLength()) : 1024;
            if (extractorInput.skip(iClampToInt2) == -1) {
                long j2 = this.seekTimeUs;
                for (int iBinarySearch = j2 == -9223372036854775807L ? 0 : DeviceUtil.binarySearchFloor(this.sampleTimesUs, j2, true); iBinarySearch < arrayList.size(); iBinarySearch++) {
                    writeSample((SubtitleSample) arrayList.get(iBinarySearch));
                }
                this.state = 4;
            }
        }
        // -1 tells the caller this input is finished; 0 asks for another call.
        return this.state == 4 ? -1 : 0;
    }

    @Override // unnamed.MediaStreamExtractor
    public final MediaStreamExtractor getUnderlying() {
        return this;
    }

    @Override // unnamed.MediaStreamExtractor
    public final List getPresentations() {
        return Collections.EMPTY_LIST;
    }

    @Override // unnamed.MediaStreamExtractor
    public final void release() {
        // Releasing twice is harmless: the parser is reset only on the first call.
        if (this.state == 5) {
            return;
        }
        this.parser.reset();
        this.state = 5;
    }

    /**
     * Wraps the sample bytes in the reused scratch reader, appends them to the track, then records
     * the sample's time and size.
     */
    public final void writeSample(SubtitleSample subtitleSample) {
        Assertions.checkNotNull(this.trackOutput);
        byte[] bArr = subtitleSample.data;
        int length = bArr.length;
        BitReader bitReader = this.scratch;
        bitReader.reset(bArr, bArr.length);
        this.trackOutput.appendSample(length, bitReader);
        this.trackOutput.onSampleMetadata(subtitleSample.timeUs, 1, length, 0, null);
    }
}
