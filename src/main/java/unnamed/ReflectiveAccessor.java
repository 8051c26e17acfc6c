/*
 * Sets up TLS on one platform socket class by calling its methods through reflection, with each
 * method looked up once in the constructor. configureTls turns on session tickets, sets the SNI
 * host name when one is given, and sends the ALPN list; getSelectedProtocol reads back the
 * negotiated protocol. Both return early for sockets that are not instances of socketClass.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * TLS setup of a platform socket class through the extension methods that older platforms hide
 * (session tickets, SNI host name, ALPN). The constructor throws when the class lacks them.
 */
public class ReflectiveAccessor implements SocketAdapter {
    public final Class socketClass;
    public final Method setUseSessionTickets;
    public final Method setHostname;
    public final Method getAlpnSelectedProtocol;
    public final Method setAlpnProtocols;

    public ReflectiveAccessor(Class socketClass) throws NoSuchMethodException {
        this.socketClass = socketClass;
        // getDeclaredMethod finds only methods declared on socketClass itself, of any visibility,
        // while the other three use getMethod, which also finds inherited public methods.
        this.setUseSessionTickets = socketClass.getDeclaredMethod("setUseSessionTickets", boolean.class);
        this.setHostname = socketClass.getMethod("setHostname", String.class);
        this.getAlpnSelectedProtocol = socketClass.getMethod("getAlpnSelectedProtocol");
        this.setAlpnProtocols = socketClass.getMethod("setAlpnProtocols", byte[].class);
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
    public String getSelectedProtocol(SSLSocket socket) {
        if (!isSupportedSocket(socket)) {
            return null;
        }
        try {
            // The result is null when no protocol was negotiated; otherwise its bytes are decoded
            // as UTF-8.
            byte[] protocol = (byte[]) this.getAlpnSelectedProtocol.invoke(socket);
            return protocol == null ? null : new String(protocol, CharsetConstants.UTF_8);
        } catch (IllegalAccessException e) {
            // The methods were found at construction, so an access failure is treated as
            // impossible.
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            // A socket whose handshake never finished has no session to ask.
            if (e.getCause() instanceof NullPointerException && "ssl == null".equals(e.getCause().getMessage())) {
                return null;
            }
            throw new AssertionError(e);
        }
    }

    @Override
    public void configureTls(SSLSocket socket, String hostname, List protocols) {
        if (!isSupportedSocket(socket)) {
            return;
        }
        try {
            // Tickets are enabled and the host name set before the ALPN list; a null host name
            // skips SNI.
            this.setUseSessionTickets.invoke(socket, true);
            if (hostname != null) {
                this.setHostname.invoke(socket, hostname);
            }
            this.setAlpnProtocols.invoke(socket, alpnList(protocols));
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }

    /** Each protocol name prefixed by its length, HTTP/1.0 left out (ALPN has no id for it). */
    public static byte[] alpnList(List protocols) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object protocol : protocols) {
            String name = protocol.toString();
            // Each entry is a length byte then the name: [http/1.1, h2] gives 8, the bytes of
            // http/1.1, 2, the bytes of h2.
            if (name.equals("http/1.0")) continue;
            byte[] bytes = name.getBytes(CharsetConstants.UTF_8);
            // write(int) keeps only the low 8 bits, so a name's length must fit in one byte.
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }
}
