/*
 * Rebuilds Ogg packets from pages by following their lacing values. readPacket finds and parses
 * each page header, then appends segment bytes to payload until a lace below 255 ends the packet,
 * which may carry across pages. segmentIndex is the next lace to read on the current page, and -1
 * means a new page must be read. partialPacket becomes true once a packet is complete, which ends
 * the loop; the next call then clears it and empties payload first.
 */
package unnamed;

import java.io.EOFException;

public final class OggPacketReader {

    public final OggPageHeader pageHeader = new OggPageHeader();
    /**
     * 255*255 = 65025 bytes holds a full page of 255 segments of 255 bytes; ensureCapacity
     * enlarges it for packets that span pages.
     */
    public final BitReader payload = new BitReader(new byte[255 * 255], 0);
    public boolean partialPacket;
    public int segmentIndex = -1;
    public int lacingOffset;

    /**
     * Sums laces from index i until one is below 255 or the page's segments run out, and leaves
     * lacingOffset as the number of laces consumed. For example, laces 255, 255, 10 read from i =
     * 0 give 520, with lacingOffset 3.
     */
    public final int readLacingValue(int i) {
        this.lacingOffset = 0;
        int i2 = 0;
        while (this.lacingOffset + i < this.pageHeader.pageSegmentCount) {
            int[] iArr = this.pageHeader.laces;
            int i3 = this.lacingOffset;
            this.lacingOffset = i3 + 1;
            int i4 = iArr[i3 + i];
            i2 += i4;
            if (i4 != 255) {
                break;
            }
        }
        return i2;
    }

    public final boolean readPacket(ExtractorInput extractorInput) throws ParserException {
        Assertions.checkState(extractorInput != null);
        if (this.partialPacket) {
            this.partialPacket = false;
            this.payload.reset(0);
        }
        while (!this.partialPacket) {
            if (this.segmentIndex < 0) {
                if (!this.pageHeader.skipToNextPage(extractorInput, -1L) || !this.pageHeader.readHeader(extractorInput, true)) {
                    return false;
                }
                int i = this.pageHeader.headerSize;
                int firstSegment;
                // A continuation-flagged page (bit 1) with nothing yet gathered starts with the
                // tail of a packet whose start was never read. Those bytes are added to the skip,
                // and reading begins at the first lace after them.
                if ((this.pageHeader.flags & 1) == 1 && this.payload.limit == 0) {
                    i += readLacingValue(0);
                    firstSegment = this.lacingOffset;
                } else {
                    firstSegment = 0;
                }
                try {
                    // The input's methods do not declare EOFException; this lets the catch below compile.
                    if (false) {
                        throw (EOFException) null;
                    }
                    // Skips the header together with any continued bytes; running out of input
                    // makes readPacket return false.
                    extractorInput.skipFully(i);
                } catch (EOFException unused) {
                    return false;
                }
                this.segmentIndex = firstSegment;
            }
            int readLacingValue = readLacingValue(this.segmentIndex);
            // i2 is the index just past the last lace consumed by readLacingValue.
            int i2 = this.segmentIndex + this.lacingOffset;
            if (readLacingValue > 0) {
                this.payload.ensureCapacity(this.payload.limit + readLacingValue);
                try {
                    if (false) {
                        throw (EOFException) null;
                    }
                    extractorInput.readFully(this.payload.data, this.payload.limit, readLacingValue);
                } catch (EOFException unused2) {
                    return false;
                }
                this.payload.setLimit(this.payload.limit + readLacingValue);
                // A final lace below 255 closes the packet; 255 means the packet goes on into the
                // next page.
                this.partialPacket = this.pageHeader.laces[i2 + (-1)] != 255;
            }
            // Reaching the page's segment count resets the index to -1, so the next pass reads a
            // new page header.
            if (i2 == this.pageHeader.pageSegmentCount) {
                i2 = -1;
            }
            this.segmentIndex = i2;
        }
        return true;
    }
}
