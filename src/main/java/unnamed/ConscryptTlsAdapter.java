/*
 * Gives TLS setup for Conscrypt sockets. Any socket that Conscrypt.isConscrypt rejects gets no
 * settings and no selected protocol.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

/** Conscrypt sockets, set up through Conscrypt's own calls. */
public final class ConscryptTlsAdapter implements SocketAdapter {
    @Override
    public boolean isSupported() {
        return ConscryptPlatform.conscryptAvailable;
    }

    @Override
    public boolean isSupportedSocket(SSLSocket socket) {
        return Conscrypt.isConscrypt(socket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        // Returns null for sockets that are not Conscrypt sockets.
        return isSupportedSocket(socket) ? Conscrypt.getApplicationProtocol(socket) : null;
    }

    @Override
    public void configureTls(SSLSocket socket, String hostname, List protocols) {
        if (isSupportedSocket(socket)) {
            Conscrypt.setUseSessionTickets(socket, true);
            // Turns the protocol list into names through PlatformSupport.protocolNames before
            // handing Conscrypt an array.
            Conscrypt.setApplicationProtocols(socket, (String[]) PlatformSupport.protocolNames(protocols).toArray(new String[0]));
        }
    }
}
