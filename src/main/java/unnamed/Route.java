/*
 * Pairs an address with a proxy and one resolved socket address. Value equality over all three
 * fields lets RouteDatabase's set match a route that RouteSelector builds again later.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class Route {
    public final Address address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(Address address, Proxy proxy, InetSocketAddress socketAddress) {
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Route && ((Route) other).address.equals(address)
                && ((Route) other).proxy.equals(proxy) && ((Route) other).socketAddress.equals(socketAddress);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, with the usual multiplier of 31, so
        // equal routes land in the same set bucket.
        return (address.hashCode() * 31 + proxy.hashCode()) * 31 + socketAddress.hashCode();
    }
}
