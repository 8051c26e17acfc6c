package unnamed;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** An HTTP/2 connection: its streams, the peer's settings, and the frame writer. */
public final class StreamSession {
    /** Writes frames to the peer. */
    public interface Writer {
        void ping(int payload1, int payload2, boolean ack) throws IOException;

        void applySettings(BoundedPool settings) throws IOException;

        void rstStream(int streamId, int errorCode) throws IOException;

        void close() throws IOException;
    }

    public final String name;
    public final EventHandler listener;
    public final Writer writer;
    public final Map<Integer, StreamChannel> streams = new LinkedHashMap<>();
    public final PoolListener taskQueue = new PoolListener();
    public BoundedPool peerSettings = new BoundedPool(10, (char) 0).set(7, 65535);
    public boolean isShutdown;

    public StreamSession(String name, EventHandler listener, Writer writer) {
        this.name = name;
        this.listener = listener;
        this.writer = writer;
    }

    /** Resets every open stream with streamCode and closes the writer. */
    public void close(int connectionCode, int streamCode, IOException cause) {
        StreamChannel[] open;
        synchronized (this) {
            isShutdown = true;
            open = streams.values().toArray(new StreamChannel[0]);
        }
        for (StreamChannel stream : open) {
            try {
                stream.close(streamCode, cause);
            } catch (IOException ignored) {
                // The connection is going down; a failed reset changes nothing.
            }
        }
        try {
            writer.close();
        } catch (IOException ignored) {
        }
        taskQueue.stop();
    }

    /** Ends the connection after an I/O failure. */
    public void fail(int connectionCode, int streamCode, IOException cause) {
        close(connectionCode, streamCode, cause);
    }
}
