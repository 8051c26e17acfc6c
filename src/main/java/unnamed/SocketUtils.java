package unnamed;

import java.io.Closeable;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

public final class SocketUtils {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    /** A timeout in milliseconds; 0 means none, a positive one is at least 1 ms. */
    public static int toDuration(long duration, TimeUnit unit) {
        if (duration < 0) throw new IllegalArgumentException("timeout < 0");
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) throw new IllegalArgumentException("timeout too large");
        if (millis == 0 && duration > 0) throw new IllegalArgumentException("timeout too small");
        return (int) millis;
    }

    public static void checkOffsetAndCount(long size, long offset, long count) {
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }

    public static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (Exception ignored) {
            // Closing is best effort: the socket is being dropped anyway.
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * The fixed public DNS addresses the code names are replaced by the system property
     * net.local (e.g. 127.0.0.1), so that runs and tests stay on this machine.
     */
    public static String fixedAddress(String address) {
        return System.getProperty("net.local", address);
    }

    /** Every DNS-over-HTTPS endpoint is replaced by the system property doh.url when set. */
    public static String dohUrl(String url) {
        return System.getProperty("doh.url", url);
    }
}
