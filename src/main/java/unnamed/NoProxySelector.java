/*
 * A proxy selector that always answers with a direct connection and ignores connection failures.
 * For any non-null uri, select returns a one-element list holding NO_PROXY. A null uri is passed
 * to AccessibilityActions.throwIllegalArgumentMessage.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE;

    static {
        INSTANCE = new NoProxySelector();
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException exception) {
    }

    @Override
    public final List select(URI uri) {
        if (uri != null) {
            return Config.singletonList(Proxy.NO_PROXY);
        } else {
            AccessibilityActions.throwIllegalArgumentMessage("uri must not be null");
        }
        return null;
    }
}
