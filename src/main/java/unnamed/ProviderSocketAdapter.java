/*
 * Selects TLS sockets by class-name prefix and sets their ALPN protocols through the standard
 * SSLParameters calls. factoryFor makes a factory that matches by the same prefix and builds one
 * adapter per socket.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

/**
 * Sockets of a security provider known by its class-name prefix, set up through the standard
 * SSLParameters ALPN calls. factory: Conscrypt as a library.
 */
public final class ProviderSocketAdapter implements SocketAdapter {
    public static final SocketAdapterFactory factory = new ConscryptSocketAdapterFactory();
    public final String prefix;

    public ProviderSocketAdapter(String prefix) {
        this.prefix = prefix;
    }

    /** Accepts the sockets whose class name starts with prefix. */
    public static SocketAdapterFactory factoryFor(String prefix) {
        return new SocketAdapterFactory() {
            @Override
            public boolean isSupported(SSLSocket socket) {
                return socket.getClass().getName().startsWith(prefix);
            }

            @Override
            public SocketAdapter buildSocketAdapter(SSLSocket socket) {
                // The socket is not kept; the adapter holds only the prefix and takes the socket
                // again on each call.
                return new ProviderSocketAdapter(prefix);
            }
        };
    }

    @Override
    public boolean isSupported() {
        // Always true, since factoryFor already checks the socket before an adapter exists.
        return true;
    }

    @Override
    public boolean isSupportedSocket(SSLSocket socket) {
        return socket.getClass().getName().startsWith(prefix);
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        String protocol = socket.getApplicationProtocol();
        // The standard call returns an empty string when no protocol was negotiated, and null
        // before the handshake; both become null here.
        return protocol == null || protocol.isEmpty() ? null : protocol;
    }

    @Override
    public void configureTls(SSLSocket socket, String hostname, List protocols) throws IOException {
        SSLParameters parameters = socket.getSSLParameters();
        // The protocol list is turned into its names, in order, and the whole ALPN list replaces
        // any set before.
        parameters.setApplicationProtocols((String[]) PlatformSupport.protocolNames(protocols).toArray(new String[0]));
        socket.setSSLParameters(parameters);
    }
}
