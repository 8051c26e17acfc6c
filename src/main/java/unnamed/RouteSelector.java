/*
 * Makes a single pass of route selection. next resolves the host, builds one Route per address
 * with the address's proxy and URL port, and moves routes found in RouteDatabase to the end.
 * Within each group the resolver order is kept. After next, hasNext reports false, so each
 * selector yields exactly one list.
 */
package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The routes to an address: one per resolved IP; those that failed lately come last. */
public final class RouteSelector {
    public final Address address;
    public final RouteDatabase routeDatabase;
    public final RealCall call;
    public final EventListener eventListener;
    public boolean selected;

    public RouteSelector(Address address, RouteDatabase routeDatabase, RealCall call, EventListener eventListener) {
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
    }

    public boolean hasNext() {
        return !selected;
    }

    public BoundedPool next() throws UnknownHostException {
        // The flag is set before resolving, so a lookup that throws UnknownHostException still
        // leaves the selector exhausted.
        selected = true;
        String host = address.url.host;
        // The address's own dns takes precedence, and the platform resolver is used only when it
        // is null.
        List ips = address.dns != null ? address.dns.resolveHost(host) : Arrays.asList(InetAddress.getAllByName(host));
        ArrayList<Route> routes = new ArrayList<>();
        ArrayList<Route> postponed = new ArrayList<>();
        for (Object ip : ips) {
            Route route = new Route(address, address.proxy, new InetSocketAddress((InetAddress) ip, address.url.port));
            boolean failed;
            // This locks the database object itself, matching its synchronized methods, because
            // failedRoutes is read here directly.
            synchronized (routeDatabase) {
                failed = routeDatabase.failedRoutes.contains(route);
            }
            (failed ? postponed : routes).add(route);
        }
        // For example, IPs A, B and C with B recorded as failed come out as A, C, B.
        routes.addAll(postponed);
        return new BoundedPool(routes);
    }
}
