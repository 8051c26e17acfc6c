package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

/** Sets up TLS sockets of one implementation (ALPN, session tickets). */
public interface SocketAdapter {
    boolean isSupported();

    boolean isSupportedSocket(SSLSocket socket);

    String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException;

    void configureTls(SSLSocket socket, String hostname, List protocols) throws IOException, NoSuchMethodException;
}
