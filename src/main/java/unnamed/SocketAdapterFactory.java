/*
 * Says per TLS socket whether an adapter applies, then builds it.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    boolean isSupported(SSLSocket socket);

    SocketAdapter buildSocketAdapter(SSLSocket socket);
}
