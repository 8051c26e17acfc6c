package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.BufferedSink;

/** A request body's view of the HTTP sink: its buffer and whether it is still open. */
public final class TrackSink {
    public final BufferedSink sink;
    public final Buffer buffer;
    public final boolean closed;

    public TrackSink(BufferedSink sink) {
        this.sink = sink;
        this.buffer = sink.getBuffer();
        this.closed = !sink.isOpen();
    }

    /** Hands full buffered segments on to the underlying sink. */
    public void flushBuffered() {
        try {
            this.sink.emitCompleteSegments();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
