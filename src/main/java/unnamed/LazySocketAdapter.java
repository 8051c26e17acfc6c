/*
 * Wraps a SocketAdapterFactory and creates the real adapter only when a socket the factory
 * supports first reaches it; later calls reuse that adapter. Protocol lookups and TLS setup both
 * go through delegate(socket), and return null or do nothing while no adapter exists.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

/** Builds its adapter from the factory at the first socket the factory accepts. */
public final class LazySocketAdapter implements SocketAdapter {
    public final SocketAdapterFactory factory;
    public SocketAdapter delegate;

    public LazySocketAdapter(SocketAdapterFactory factory) {
        this.factory = factory;
    }

    /**
     * Synchronized so two threads cannot both build an adapter; a socket the factory rejects
     * leaves delegate null, and the next call tries again.
     */
    synchronized SocketAdapter delegate(SSLSocket socket) {
        if (delegate == null && factory.isSupported(socket)) delegate = factory.buildSocketAdapter(socket);
        return delegate;
    }

    @Override
    public boolean isSupported() {
        // Always true because support is decided per socket, in isSupportedSocket.
        return true;
    }

    @Override
    public boolean isSupportedSocket(SSLSocket socket) {
        return factory.isSupported(socket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException {
        SocketAdapter adapter = delegate(socket);
        return adapter == null ? null : adapter.getSelectedProtocol(socket);
    }

    @Override
    public void configureTls(SSLSocket socket, String hostname, List protocols) throws IOException, NoSuchMethodException {
        SocketAdapter adapter = delegate(socket);
        if (adapter != null) adapter.configureTls(socket, hostname, protocols);
    }
}
