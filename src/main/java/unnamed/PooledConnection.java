/*
 * One socket to one route. connect opens it through the route's proxy, with the connect timeout
 * and then the read timeout. isHealthy checks it is still open both ways, and cancel closes it
 * from outside. prohibitNewExchanges only sets a flag, under the object's lock.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/** One socket to a route, shared by the calls in calls. */
public final class PooledConnection {
    public final ConnectionPool pool;
    public final Route route;
    public final List<RealCall> calls = new ArrayList<>();
    public Socket socket;
    public boolean noNewExchanges;
    public boolean multiplexed;
    /**
     * Starts at Long.MAX_VALUE, not at zero.
     */
    public long idleAtNanos = Long.MAX_VALUE;

    public PooledConnection(ConnectionPool pool, Route route) {
        this.pool = pool;
        this.route = route;
    }

    public void connect(int connectTimeout, int readTimeout, int writeTimeout, boolean retryEnabled, RealCall call, EventListener listener) throws SocketException {
        listener.connectStart(call, route);
        Socket s = new Socket(route.proxy);
        // Stored before connecting, so a cancel() from another thread can close a socket that is
        // still connecting.
        socket = s;
        try {
            s.connect(route.socketAddress, connectTimeout);
            // The read timeout is set only once the connection is up.
            s.setSoTimeout(readTimeout);
        } catch (IOException e) {
            // The half-open socket is closed before the failure is reported, so a failed attempt
            // never leaves it open.
            SocketUtils.closeQuietly(s);
            listener.connectFailed(call, route, e);
            // A SocketException is rethrown as it is; any other IOException is wrapped in one that
            // names the address and keeps the original as its cause.
            if (e instanceof SocketException) throw (SocketException) e;
            SocketException failure = new SocketException("Failed to connect to " + route.socketAddress);
            failure.initCause(e);
            throw failure;
        }
    }

    public boolean isHealthy(boolean extensiveChecks) {
        Socket s = socket;
        // Healthy means a socket exists, is not closed, and neither input nor output has been shut
        // down.
        return s != null && !s.isClosed() && !s.isInputShutdown() && !s.isOutputShutdown();
    }

    public synchronized void prohibitNewExchanges() {
        noNewExchanges = true;
    }

    public void cancel() {
        Socket s = socket;
        // The field is left set, so isHealthy reports false afterwards because the socket is
        // closed.
        if (s != null) SocketUtils.closeQuietly(s);
    }
}
