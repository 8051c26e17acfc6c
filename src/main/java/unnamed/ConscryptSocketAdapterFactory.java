/*
 * Supplies a Conscrypt TLS adapter only for sockets Conscrypt recognises as its own, and only
 * while ConscryptPlatform reports the library available.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements SocketAdapterFactory {
    @Override
    public final boolean isSupported(SSLSocket socket) {
        return ConscryptPlatform.conscryptAvailable
                && Conscrypt.isConscrypt(socket);
    }

    @Override
    public final SocketAdapter buildSocketAdapter(SSLSocket socket) {
        return new ConscryptTlsAdapter();
    }
}
