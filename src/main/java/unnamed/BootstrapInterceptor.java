package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/** Gives a DoH server's own host its fixed addresses, so finding the resolver needs no DNS. */
public final class BootstrapInterceptor implements HostResolver {
    public final String host;
    public final List<InetAddress> addresses;

    public BootstrapInterceptor(String host, List<InetAddress> addresses) {
        this.host = host;
        this.addresses = addresses;
    }

    @Override
    public List resolveHost(String name) throws UnknownHostException {
        if (!host.equalsIgnoreCase(name)) throw new UnknownHostException(name);
        return addresses;
    }
}
