/*
 * Closes a socket when an AsyncTimeout fires, which unblocks any read or write waiting on it, and
 * turns a timeout into a SocketTimeoutException that carries the optional cause.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketTimeout(Socket socket2) {
        this.socket = socket2;
    }

    @Override
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (Exception e) {
            Logs.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e) {
            // Only the known socket-name failure is logged; other assertion errors propagate.
            if (!SocketErrors.isSocketNameError(e)) {
                throw e;
            }
            Logs.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        }
    }

    /**
     * With a null argument, the returned exception has no cause.
     */
    public final IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }
}
