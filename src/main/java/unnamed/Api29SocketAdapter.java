/*
 * Adapts TLS sockets on Android API 29 and later through the platform SSLSockets helper.
 * isSupported decides whether the adapter applies at all, configureTls enables session tickets and
 * writes the ALPN protocol names into the socket's parameters, and getSelectedProtocol reads back
 * what the handshake negotiated.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class Api29SocketAdapter implements SocketAdapter {

    @Override
    public final boolean isSupportedSocket(SSLSocket sSLSocket) {
        return SSLSockets.isSupportedSocket(sSLSocket);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        String applicationProtocol = sSLSocket.getApplicationProtocol();
        // The platform reports no negotiated protocol as an empty string and an undetermined one
        // as null, so both are folded into null and callers check a single case.
        if (applicationProtocol == null || applicationProtocol.equals("")) {
            return null;
        }
        return applicationProtocol;
    }

    @Override
    public final boolean isSupported() {
        PlatformSecurity platform = PlatformSecurity.platform;
        // API 29 is the first level with SSLSockets and SSLSocket.getApplicationProtocol on
        // Android, so older devices must not use this adapter.
        return PlatformSupport.isAndroid() && Build.VERSION.SDK_INT >= 29;
    }

    @Override
    public final void configureTls(SSLSocket sSLSocket, String host, List list) throws IOException {
        // getClass on a null list throws NullPointerException, so a null protocol list fails here
        // before the socket is changed.
        list.getClass();
        try {
            SSLSockets.setUseSessionTickets(sSLSocket, true);
            SSLParameters sSLParameters = sSLSocket.getSSLParameters();
            PlatformSecurity platform = PlatformSecurity.platform;
            // Protocol objects become name strings through PlatformSupport.protocolNames, and the
            // edited parameters only take effect once passed back to setSSLParameters on the next
            // line.
            sSLParameters.setApplicationProtocols((String[]) PlatformSupport.protocolNames(list).toArray(new String[0]));
            sSLSocket.setSSLParameters(sSLParameters);
        } catch (IllegalArgumentException e) {
            throw new IOException("Android internal error", e);
        }
    }
}
