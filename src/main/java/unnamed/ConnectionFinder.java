/*
 * Finds a usable connection for one call and records why earlier attempts failed. findConnection
 * loops until it returns a healthy connection or sees the call canceled. It first checks the
 * call's held connection, then the pool, then routes from a lazily created route selector, and as
 * a last resort connects a new socket and registers it in the pool. Route state (routeSelector,
 * routeSelection, nextRoute) lives on the instance, so a later search resumes from the routes an
 * earlier one left. trackFailure clears nextRoute and bumps one of three counters, which
 * findConnection resets whenever the held connection is not reused.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentLinkedQueue;

// Finds a healthy connection for a call, reusing the call's or a pooled connection or connecting over a new route
public final class ConnectionFinder
{
    public final Address address;
    /**
     * Incremented by trackFailure for RouteException failures.
     */
    public int connectionShutdownCount;
    public final ConnectionPool connectionPool;
    public final EventListener eventListener;
    /**
     * Counts failures that are neither refused streams nor RouteException.
     */
    public int otherFailureCount;
    /**
     * Counts StreamResetException failures whose error code is 8.
     */
    public int refusedStreamCount;
    public final RealCall call;
    /**
     * Current batch of routes from the selector; nextIndex advances as routes are taken, and a new
     * batch is fetched once hasNext is false.
     */
    public BoundedPool routeSelection;
    /**
     * Created on the first search that needs a fresh batch and kept for later searches on this
     * instance.
     */
    public RouteSelector routeSelector;
    /**
     * Route to use first on the next search, saved when a newly connected socket was dropped in
     * favour of a pooled connection; trackFailure clears it.
     */
    public Route nextRoute;

    public ConnectionFinder(final ConnectionPool connectionPool, final Address address, final RealCall call, final EventListener eventListener) {
        // A null pool makes the constructor throw NullPointerException.
        if (connectionPool == null) {
            throw null;
        }
        this.connectionPool = connectionPool;
        this.address = address;
        this.call = call;
        this.eventListener = eventListener;
    }

    /**
     * Returns a connection already attached to the call; cancellation and route exhaustion are
     * reported through CallbackDispatcher.throwUnchecked instead of a normal return.
     */
    public final PooledConnection findConnection(final int connectTimeout, final int readTimeout, final int writeTimeout, final boolean retryEnabled, final boolean extensiveHealthChecks) throws SocketException, UnknownHostException {
        // Keep searching until the call has been cancelled
        while (!this.call.canceled) {
            PooledConnection connection = this.call.connection;
            // Stays true unless the route selector reports no more routes after an unhealthy
            // connection is retired.
            boolean hasMoreRoutes = true;
            // Any break out of this labelled block skips the remaining steps and goes straight to
            // the health check.
            found: {
                // 1. Try to reuse the connection already held by the call
                if (connection != null) {
                    Socket socket;
                    // The exchange flag and the host check are read under the connection's lock so
                    // they agree with each other.
                    synchronized (connection) {
                        if (!connection.noNewExchanges) {
                            final UrlComponents heldUrl = connection.route.address.url;
                            heldUrl.getClass();
                            final UrlComponents targetUrl = this.address.url;
                            // The held connection is kept only if it points to the same host and port
                            if (heldUrl.port == targetUrl.port && ApiUtils.objectsEqual(heldUrl.host, targetUrl.host)) {
                                // A null socket means the call keeps its connection.
                                socket = null;
                            }
                            else {
                                // Detaches the connection from the call; any socket returned is
                                // closed after the lock is dropped.
                                socket = this.call.releaseConnection();
                            }
                        }
                        else {
                            socket = this.call.releaseConnection();
                        }
                    }
                    // If the call still holds a connection, a null socket means it is reused; a
                    // non-null socket would mean it was both kept and released, so CheckUtil.fail
                    // is invoked.
                    if (this.call.connection != null) {
                        if (socket == null) {
                            break found;
                        }
                        CheckUtil.fail("Check failed.");
                        return null;
                    }
                    // The released socket is closed only once the connection's lock has been let
                    // go.
                    if (socket != null) {
                        SocketUtils.closeQuietly(socket);
                    }
                }
                // 2. Fetch an existing connection from the connection pool
                this.otherFailureCount = 0;
                this.connectionShutdownCount = 0;
                this.refusedStreamCount = 0;
                // The first pool lookup has no route list yet.
                if (this.connectionPool.acquirePooledConnection(this.address, this.call, null, false)) {
                    connection = this.call.connection;
                    connection.getClass();
                    break found;
                }
                // 3. Pick the route for a new connection
                Route route = this.nextRoute;
                ArrayList routeList;
                // A saved route takes priority over the selector and is used with no route list
                // for the pool.
                if (route != null) {
                    this.nextRoute = null;
                    routeList = null;
                }
                else {
                    final BoundedPool boundedPool = this.routeSelection;
                    // A fresh batch is needed when there is no batch or the current one is used
                    // up.
                    if (boundedPool == null || !boundedPool.hasNext()) {
                        RouteSelector routeSelector;
                        if ((routeSelector = this.routeSelector) == null) {
                            routeSelector = new RouteSelector(this.address, this.call.client.routeDatabase, this.call, this.eventListener);
                            this.routeSelector = routeSelector;
                        }
                        final BoundedPool selection = routeSelector.next();
                        this.routeSelection = selection;
                        routeList = (ArrayList) selection.routes;
                        // Cancellation is checked again after route resolution and before any
                        // connect.
                        if (this.call.canceled) {
                            CallbackDispatcher.throwUnchecked("Canceled");
                            return null;
                        }
                        // 4. Try the pool again now that the routes are known
                        if (this.connectionPool.acquirePooledConnection(this.address, this.call, routeList, false)) {
                            connection = this.call.connection;
                            connection.getClass();
                            break found;
                        }
                        if (!selection.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        // Takes the first route of the new batch; the post-increment marks it
                        // taken.
                        route = (Route) ((ArrayList) selection.routes).get(selection.nextIndex++);
                    }
                    else {
                        // The existing batch still has routes; routeList stays null here, so the
                        // later pool lookup matches without one.
                        final BoundedPool boundedPool2 = this.routeSelection;
                        boundedPool2.getClass();
                        if (!boundedPool2.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        route = (Route) ((ArrayList) boundedPool2.routes).get(boundedPool2.nextIndex++);
                        routeList = null;
                    }
                }
                // 5. Create a new connection
                connection = new PooledConnection(this.connectionPool, route);
                // The in-progress connection is exposed on the call so it can be canceled while
                // connecting; the finally block clears it even when connect throws.
                this.call.connectionToCancel = connection;
                try {
                    connection.connect(connectTimeout, readTimeout, writeTimeout, retryEnabled, this.call, this.eventListener);
                }
                finally {
                    this.call.connectionToCancel = null;
                }
                // Recorded only after connect returns without throwing.
                this.call.client.routeDatabase.connected(route);
                // 6. Prefer a pooled multiplexed connection that appeared meanwhile and drop the new one
                if (this.connectionPool.acquirePooledConnection(this.address, this.call, routeList, true)) {
                    final PooledConnection pooled = this.call.connection;
                    pooled.getClass();
                    // The unused route is saved so the next search tries it first.
                    this.nextRoute = route;
                    // The new connection was never attached to the call, so only its socket needs
                    // closing.
                    final Socket newSocket = connection.socket;
                    newSocket.getClass();
                    SocketUtils.closeQuietly(newSocket);
                    connection = pooled;
                }
                else {
                    // Pool registration and attaching to the call both happen under the new
                    // connection's lock.
                    synchronized (connection) {
                        // 7. Add the new connection to the connection pool
                        final ConnectionPool connectionPool = this.connectionPool;
                        connectionPool.getClass();
                        final byte[] emptyBytes = SocketUtils.EMPTY_BYTE_ARRAY;
                        ((ConcurrentLinkedQueue)connectionPool.connections).add(connection);
                        ((PoolListener)connectionPool.cleanupQueue).schedule((CleanupTask)connectionPool.cleanupTask, 0L);
                        // 8. Attach the connection to the call
                        this.call.acquireConnection(connection);
                    }
                }
            }
            // 9. Return the connection if it is healthy, otherwise retire it and try again
            if (connection.isHealthy(extensiveHealthChecks)) {
                return connection;
            }
            // The unhealthy connection is marked to take no new exchanges before the loop searches
            // again.
            connection.prohibitNewExchanges();
            // With a saved route or routes left in the batch the loop simply retries; only a
            // used-up batch asks the selector, e.g. a batch of two routes with nextIndex 2 and a
            // selector whose hasNext is false ends in "exhausted all routes", while a null
            // selector leaves hasMoreRoutes true and loops.
            if (this.nextRoute == null) {
                final BoundedPool boundedPool3 = this.routeSelection;
                if (boundedPool3 != null && !boundedPool3.hasNext()) {
                    final RouteSelector routeSelector2 = this.routeSelector;
                    if (routeSelector2 != null) {
                        hasMoreRoutes = routeSelector2.hasNext();
                    }
                    if (hasMoreRoutes) {
                        continue;
                    }
                    CallbackDispatcher.throwUnchecked("exhausted all routes");
                    return null;
                }
            }
        }
        // Reached only when the loop finds the call canceled at the top of an iteration.
        CallbackDispatcher.throwUnchecked("Canceled");
        return null;
    }

    /**
     * Clears any saved nextRoute and counts the failure in one bucket: StreamResetException with
     * error code 8 goes to refusedStreamCount, RouteException to connectionShutdownCount, anything
     * else to otherFailureCount. A null exception throws NullPointerException.
     */
    public final void trackFailure(final IOException ex) {
        if (ex == null) {
            throw null;
        }
        this.nextRoute = null;
        if (ex instanceof StreamResetException && ((StreamResetException) ex).errorCode == 8) {
            ++this.refusedStreamCount;
        }
        else if (ex instanceof RouteException) {
            ++this.connectionShutdownCount;
        }
        else {
            ++this.otherFailureCount;
        }
    }
}
