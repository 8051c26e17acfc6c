package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

/** Open connections kept for reuse; CleanupTask closes those idle longer than keepAliveNanos. */
public final class ConnectionPool {
    public final ConcurrentLinkedQueue<PooledConnection> connections = new ConcurrentLinkedQueue<>();
    public final PoolListener cleanupQueue = new PoolListener();
    public final CleanupTask cleanupTask = new CleanupTask(this, "connection pool cleanup");
    public final long keepAliveNanos;

    public ConnectionPool(long keepAlive, TimeUnit unit) {
        keepAliveNanos = unit.toNanos(keepAlive);
    }

    /** Attaches the call to a pooled connection for the address, if one may take it. */
    public boolean acquirePooledConnection(Address address, RealCall call, List<Route> routes, boolean requireMultiplexed) {
        for (PooledConnection connection : connections) {
            synchronized (connection) {
                if (requireMultiplexed && !connection.multiplexed) continue;
                if (connection.noNewExchanges || !connection.route.address.equals(address)) continue;
                if (!connection.multiplexed && !connection.calls.isEmpty()) continue;
                call.acquireConnection(connection);
                return true;
            }
        }
        return false;
    }

    /** The calls still running on the connection; counting from 0 starts its idle time. */
    public int activeCallCount(PooledConnection connection, long now) {
        for (Iterator<RealCall> it = connection.calls.iterator(); it.hasNext(); ) {
            if (it.next().canceled) it.remove();
        }
        if (connection.calls.isEmpty() && connection.idleAtNanos == Long.MAX_VALUE) {
            connection.idleAtNanos = now;
        }
        return connection.calls.size();
    }
}
