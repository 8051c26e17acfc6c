/*
 * A fixed 8192-byte buffer slice, linked through next and prev into a circular doubly linked list,
 * with readable bytes from pos up to limit. Only a segment made by the no-argument constructor is
 * an owner and may receive bytes in writeTo. sharedCopy hands out a second view over the same
 * array and marks both segments shared. A shared sink is never compacted, because another view may
 * read those offsets.
 */
package unnamed;

public final class ByteSegment {
    public ByteSegment next;
    public final boolean owner;
    public ByteSegment prev;
    public final byte[] data;
    public int limit;
    public int pos;
    public boolean shared;

    public ByteSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public ByteSegment(byte[] data, int pos, int limit, boolean shared) {
        data.getClass();
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    public final ByteSegment pop() {
        ByteSegment next = this.next;
        // When this is the only segment in its ring, next points back to itself and null is
        // returned; otherwise the following segment is returned. This segment is then unlinked and
        // its links are cleared.
        ByteSegment result = next == this ? null : next;
        ByteSegment prev = this.prev;
        prev.getClass();
        prev.next = this.next;
        next.getClass();
        next.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    public final void push(ByteSegment segment) {
        segment.getClass();
        // Inserts segment directly after this one; this segment must already be in a ring, so next
        // is non-null.
        segment.prev = this;
        segment.next = this.next;
        ByteSegment oldNext = this.next;
        oldNext.getClass();
        oldNext.prev = segment;
        this.next = segment;
    }

    public final ByteSegment sharedCopy() {
        this.shared = true;
        int start = this.pos;
        int end = this.limit;
        return new ByteSegment(this.data, start, end, true);
    }

    // Moves byteCount bytes from this segment into sink, compacting sink first when it lacks room at the end.
    public final void writeTo(ByteSegment sink, int byteCount) {
        sink.getClass();
        byte[] sinkData = sink.data;
        if (!sink.owner) {
            CheckUtil.fail("only owner can write");
            return;
        }
        int sinkLimit = sink.limit;
        int newLimit = sinkLimit + byteCount;
        // Example: a sink with pos 3000 and limit 8000 receiving 1000 bytes gives newLimit 9000,
        // which exceeds 8192. Because 9000 - 3000 = 6000 fits, 5000 bytes shift to offset 0, limit
        // becomes 5000, and the append ends at 6000.
        if (newLimit > 8192) {
            if (sink.shared) {
                throw new IllegalArgumentException();
            }
            int sinkPos = sink.pos;
            // Rejects a write that could not fit even after compaction.
            if (newLimit - sinkPos > 8192) {
                throw new IllegalArgumentException();
            }
            System.arraycopy(sinkData, sinkPos, sinkData, 0, sinkLimit - sinkPos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        byte[] sourceData = this.data;
        int sinkEnd = sink.limit;
        int start = this.pos;
        System.arraycopy(sourceData, start, sinkData, sinkEnd, byteCount);
        sink.limit += byteCount;
        // The source must hold at least byteCount readable bytes; the copy itself does not check
        // this.
        this.pos += byteCount;
    }
}
