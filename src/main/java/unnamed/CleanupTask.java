/*
 * Housekeeping task whose mode picks the job: 0 pings a stream session, 1 evicts at most one idle
 * pooled connection, and any other mode releases the target. Mode 1 returns how many nanoseconds
 * to wait before the next pass, or 0 after a failed recheck or an eviction, while every other mode
 * returns -1. runOnce casts target to the type its mode expects, so the constructor pairing of
 * mode and target must match.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class CleanupTask extends NamedTask {
    public final int mode;
    public final Object target;

    public CleanupTask(String s, Object obj, int i) {
        super(s, true);
        mode = i;
        target = obj;
    }

    @Override
    public final long runOnce() {
        switch (mode) {
            case 0:
                StreamSession http2Connection = (StreamSession) this.target;
                http2Connection.getClass();
                try {
                    http2Connection.writer.ping(2, 0, false);
                } catch (IOException e) {
                    // A failed ping is handed to fail instead of propagating, so the task still
                    // returns -1.
                    http2Connection.fail(2, 2, e);
                }
                return -1L;
            case 1:
                ConnectionPool connectionPool = (ConnectionPool) this.target;
                long nanoTime = System.nanoTime();
                PooledConnection pooledConnection = null;
                // Starts at Long.MIN_VALUE so any idle connection found beats it and becomes the
                // eviction candidate.
                long longestIdle = Long.MIN_VALUE;
                int inUseCount = 0;
                int idleCount = 0;
                for (PooledConnection pooledConnection2 : (ConcurrentLinkedQueue<PooledConnection>) connectionPool.connections) {
                    pooledConnection2.getClass();
                    synchronized (pooledConnection2) {
                        if (connectionPool.activeCallCount(pooledConnection2, nanoTime) > 0) {
                            inUseCount++;
                        } else {
                            idleCount++;
                            long idle = nanoTime - pooledConnection2.idleAtNanos;
                            if (idle > longestIdle) {
                                pooledConnection = pooledConnection2;
                                longestIdle = idle;
                            }
                        }
                    }
                }
                long keepAlive = connectionPool.keepAliveNanos;
                // No eviction while the oldest idle connection is younger than keepAlive and at
                // most five are idle. Example: keepAlive 300 s, oldest idle 120 s, two idle gives
                // a wait of 180 s in nanoseconds. With no idle connection longestIdle stays at
                // Long.MIN_VALUE, so this branch returns and the null candidate is never used
                // below.
                if (longestIdle < keepAlive && idleCount <= 5) {
                    if (idleCount > 0) {
                        return keepAlive - longestIdle;
                    } else if (inUseCount > 0) {
                        return keepAlive;
                    } else {
                        return -1L;
                    }
                }
                pooledConnection.getClass();
                synchronized (pooledConnection) {
                    // Rechecks under the lock: if calls arrived or idleAtNanos changed since the
                    // scan, it returns 0 without evicting.
                    if (!pooledConnection.calls.isEmpty() || pooledConnection.idleAtNanos + longestIdle != nanoTime) {
                        return 0L;
                    }
                    pooledConnection.noNewExchanges = true;
                    ((ConcurrentLinkedQueue) connectionPool.connections).remove(pooledConnection);
                }
                // The socket is closed after the lock is released, and a pool left empty stops its
                // listener.
                Socket socket = pooledConnection.socket;
                socket.getClass();
                SocketUtils.closeQuietly(socket);
                if (((ConcurrentLinkedQueue) connectionPool.connections).isEmpty()) {
                    ((PoolListener) connectionPool.cleanupQueue).stop();
                }
                return 0L;
        }
        ((Releasable) this.target).release();
        return -1L;
    }

    public CleanupTask(ConnectionPool connectionPool, String s) {
        super(s, true);
        mode = 1;
        target = connectionPool;
    }
}
