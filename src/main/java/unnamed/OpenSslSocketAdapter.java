/*
 * Sets up TLS on SSLSockets of one given class. isSupportedSocket matches sockets by instance, and
 * protocol selection and configuration go to a ReflectionBase built for that class.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

/** TLS setup of the platform's OpenSSL socket class; its hidden methods are looked up on first use. */
public final class OpenSslSocketAdapter implements SocketAdapter {
    public final Class socketClass;
    private ReflectionBase methods;

    public OpenSslSocketAdapter(Class socketClass) {
        this.socketClass = socketClass;
    }

    /**
     * Synchronized, so concurrent first calls build only one ReflectionBase; if the constructor
     * throws NoSuchMethodException, the field stays null and a later call tries again.
     */
    private synchronized ReflectionBase methods() throws NoSuchMethodException {
        if (this.methods == null) {
            this.methods = new ReflectionBase(this.socketClass);
        }
        return this.methods;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean isSupportedSocket(SSLSocket socket) {
        return this.socketClass.isInstance(socket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException {
        return methods().getSelectedProtocol(socket);
    }

    @Override
    public void configureTls(SSLSocket socket, String hostname, List protocols) throws IOException, NoSuchMethodException {
        methods().configureTls(socket, hostname, protocols);
    }
}
