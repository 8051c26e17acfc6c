package unnamed;

import java.io.IOException;

/** One HTTP/2 stream of a StreamSession; writeLimit is the bytes it may still send. */
public final class StreamChannel {
    public final int id;
    public final StreamSession session;
    public long writeLimit;
    public int errorCode = -1;
    public IOException errorException;

    public StreamChannel(int id, StreamSession session, long writeLimit) {
        this.id = id;
        this.session = session;
        this.writeLimit = writeLimit;
    }

    /** Resets the stream with errorCode; a second close does nothing. */
    public void close(int errorCode, IOException cause) throws IOException {
        synchronized (this) {
            if (this.errorCode != -1) return;
            this.errorCode = errorCode;
            this.errorException = cause;
            notifyAll();
        }
        synchronized (session) {
            session.streams.remove(id);
        }
        session.writer.rstStream(id, errorCode);
    }
}
