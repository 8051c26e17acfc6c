package unnamed;

import java.net.UnknownHostException;
import java.util.List;

/** Resolves a host name to its InetAddresses; a client hands this on to OkHttp as its Dns. */
public interface HostResolver {
    List resolveHost(String host) throws UnknownHostException;
}
