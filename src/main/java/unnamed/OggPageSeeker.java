/*
 * Finds the duration and seek positions of an Ogg stream by reading page headers between a start
 * and an end byte offset. readSample is a state machine driven by its caller. It returns a byte
 * position to move the input to, -1 when idle, or a negative value that encodes a granule once a
 * seek settles. States 0 and 1 read to the last page to learn the total granule count, state 2
 * bisects toward the target set by startSeek, state 3 scans page by page, and state 4 is idle.
 */
package unnamed;

import java.io.EOFException;

public final class OggPageSeeker implements StreamExtractor {
    public final StreamReader source;
    public final OggPageHeader pageHeader;
    public final long dataStart;
    public final long dataEnd;

    public int state;

    public long lowGranule;
    public long highGranule;
    public long totalGranules;

    public long searchLow;
    public long searchHigh;
    public long targetGranule;

    public long firstPagePosition;

    /**
     * When the stream size equals the data range, or a seek is expected, frameOffset is taken as
     * the total granule count and the duration scan is skipped.
     */
    public OggPageSeeker(StreamReader rawJniDataSource, long startFramePosition, long endFramePosition, long streamSize, long frameOffset, boolean isExpectingSeek) {
        Assertions.checkArgument(startFramePosition >= 0 && endFramePosition > startFramePosition);
        this.source = rawJniDataSource;
        this.dataStart = startFramePosition;
        this.dataEnd = endFramePosition;
        if (streamSize == endFramePosition - startFramePosition || isExpectingSeek) {
            this.totalGranules = frameOffset;
            this.state = 4;
        } else {
            this.state = 0;
        }
        this.pageHeader = new OggPageHeader();
    }

    @Override
    public final SeekMapProvider createSeekMap() {
        return this.totalGranules != 0 ? new BitrateSeekMap(this) : null;
    }

    @Override
    public final void startSeek(long timeUs) {
        // The target is clamped to the range 0 to totalGranules minus 1, and the search starts
        // over the whole data range with granule bounds 0 and totalGranules.
        this.targetGranule = DeviceUtil.clamp(timeUs, 0, this.totalGranules - 1);
        this.state = 2;
        this.searchLow = this.dataStart;
        this.searchHigh = this.dataEnd;
        this.lowGranule = 0;
        this.highGranule = this.totalGranules;
    }

    @Override
    public final long readSample(ExtractorInput input) throws EOFException, ParserException {
        int i = this.state;
        long j = this.dataEnd;
        OggPageHeader oggPageHeader = this.pageHeader;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4) {
                            return -1L;
                        }
                        Log2.debug();
                        return 0L;
                    }
                } else {
                    // Bisect the byte range for the page holding the target granule.
                    long j2;
                    if (this.searchLow == this.searchHigh) {
                        j2 = -1L;
                    } else {
                        long position = input.getPosition();
                        if (!oggPageHeader.skipToNextPage(input, this.searchHigh)) {
                            j2 = this.searchLow;
                            if (j2 == position) {
                                ContainerErrors.malformed("No ogg page can be found.");
                                return 0L;
                            }
                        } else {
                            oggPageHeader.readHeader(input, false);
                            input.resetPeekPosition();
                            long granule = oggPageHeader.granule;
                            long j4 = this.targetGranule - granule;
                            int i2 = oggPageHeader.headerSize + oggPageHeader.dataSize;
                            // A page whose granule is at or below the target by less than 72000
                            // ends the bisection.
                            if (j4 >= 0 && j4 < 72000) {
                                // Close enough: scan forward page by page from here.
                                j2 = -1L;
                            } else {
                                if (j4 < 0) {
                                    this.searchHigh = position;
                                    this.highGranule = granule;
                                } else {
                                    this.searchLow = input.getPosition() + i2;
                                    this.lowGranule = oggPageHeader.granule;
                                }
                                long j6 = this.searchHigh;
                                j2 = this.searchLow;
                                // With less than 100000 bytes left, the range is collapsed. This
                                // call returns searchLow, and the next call finds the range empty
                                // and switches to the linear scan.
                                if (j6 - j2 < 100000) {
                                    this.searchHigh = j2;
                                } else {
                                    // Interpolates the next position after stepping back one page
                                    // length, or two when the target lies behind. Example: range
                                    // 204000 to 1000000, granules 200000 to 1000000, target
                                    // 500000, and a 4000-byte page at 200000 give 196000 plus
                                    // 300000*796000/800000, which is 494500, clamped into the
                                    // range.
                                    long j8 = i2 * (j4 <= 0 ? 2 : 1);
                                    long position2 = input.getPosition() - j8;
                                    long j9 = this.searchHigh;
                                    long j10 = this.searchLow;
                                    j2 = DeviceUtil.clamp(position2 + ((j4 * (j9 - j10)) / (this.highGranule - this.lowGranule)), j10, j9 - 1);
                                }
                            }
                        }
                    }
                    if (j2 != -1L) {
                        return j2;
                    }
                    this.state = 3;
                }
                // Scans forward page by page. The first page past the target is left unread, and
                // the result is minus (lowGranule plus 2), where lowGranule is the granule of the
                // last page reached at or below the target.
                while (true) {
                    oggPageHeader.skipToNextPage(input, -1L);
                    oggPageHeader.readHeader(input, false);
                    if (oggPageHeader.granule > this.targetGranule) {
                        input.resetPeekPosition();
                        this.state = 4;
                        return -(this.lowGranule + 2);
                    }
                    input.skipFully(oggPageHeader.headerSize + oggPageHeader.dataSize);
                    this.searchLow = input.getPosition();
                    this.lowGranule = oggPageHeader.granule;
                }
            }
        } else {
            this.firstPagePosition = input.getPosition();
            this.state = 1;
            // The first call records where pages begin and asks the caller to jump to 65307 bytes
            // before the data end. If that point is not beyond the first page, reading goes on
            // from the current position instead.
            long endPageDiff = j - 65307;
            if (endPageDiff > this.firstPagePosition) {
                return endPageDiff;
            }
        }
        // Read up to the last page to find the total granule count.
        this.pageHeader.flags = 0;
        this.pageHeader.granule = 0L;
        this.pageHeader.pageSequence = 0;
        this.pageHeader.headerSize = 0;
        this.pageHeader.dataSize = 0;
        if (!this.pageHeader.skipToNextPage(input, -1L)) {
            throw new EOFException();
        }
        this.pageHeader.readHeader(input, false);
        input.skipFully(this.pageHeader.headerSize + this.pageHeader.dataSize);
        long granule = this.pageHeader.granule;
        // Stops at a page with flag bit 4 set, when no further page is found, once past the data
        // end, or when a header fails to read. A truncated final page keeps the previous granule.
        while ((this.pageHeader.flags & 4) != 4 && this.pageHeader.skipToNextPage(input, -1L) && input.getPosition() < j && this.pageHeader.readHeader(input, true)) {
            try {
                input.skipFully(this.pageHeader.headerSize + this.pageHeader.dataSize);
            } catch (EOFException eof) {
                break;
            }
            granule = this.pageHeader.granule;
        }

        this.totalGranules = granule;
        this.state = 4;
        return this.firstPagePosition;
    }
}
