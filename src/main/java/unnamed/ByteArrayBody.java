/*
 * Holds a prepared byte array with its length and writes that many bytes to a track sink in one
 * call.
 */
package unnamed;

public final class ByteArrayBody extends MultiServerLoader {
    public final SeekMap mediaType;
    public final int length;
    public final byte[] content;

    public ByteArrayBody(SeekMap mediaType, int length, byte[] content) {
        this.mediaType = mediaType;
        this.length = length;
        this.content = content;
    }

    @Override
    public final long getDurationUs() {
        return this.length;
    }

    @Override
    public final SeekMap getSeekMap() {
        return this.mediaType;
    }

    @Override
    public final void attachOutput(TrackSink sink) {
        byte[] bytes = this.content;
        // getClass() throws NullPointerException on a null array before the sink is touched.
        bytes.getClass();
        // A closed sink only gets a "closed" report, and nothing is written.
        if (!sink.closed) {
            // Writes the first length bytes only, so length must not exceed content.length.
            sink.buffer.write(bytes, 0, this.length);
            sink.flushBuffered();
            return;
        }
        Logger2.report("closed");
    }
}
