/*
 * Builds an ordered list of socket adapters once, at construction, and sends TLS socket setup and
 * protocol lookup to the first adapter that accepts a given socket. The constructor drops the API
 * 29 slot when it is null, then keeps only adapters whose isSupported() is true. The list is
 * stored in trustedCertificates, although it holds adapters. Chain cleaning prefers a cleaner
 * built on X509TrustManagerExtensions and otherwise falls back to one built over the trust
 * manager's root index. Cleartext checks ask the platform NetworkSecurityPolicy.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

/** Android TLS platform that delegates socket configuration to the first matching socket adapter. */
public final class AndroidTlsPlatform extends PlatformSecurity {

    // Supported socket adapters, in order of preference
    public final ArrayList trustedCertificates;

    // Whether the Android TLS adapter is available
    public static final boolean isSupported;

    public AndroidTlsPlatform() {
        // Array order is the preference order. The API 29 adapter comes first but is null on
        // non-Android platforms or below SDK 29, so the list can hold either three or four
        // adapters.
        SocketAdapter[] candidates = {

                PlatformSupport.isAndroid() && Build.VERSION.SDK_INT >= 29 ? new Api29SocketAdapter() : null,

                new LazySocketAdapter(BuiltInSocketAdapter.factory),

                new LazySocketAdapter(ProviderSocketAdapter.factory),

                new LazySocketAdapter(FallbackSocketAdapter.factory)

        };

        ArrayList activeAdapters = new ArrayList();

        int candidateIndex = 0;
        // This count is fixed at the array length of 4, so a new candidate needs this number
        // raised as well.
        int len = 4;
        while (candidateIndex < len) {
            Object adapter = candidates[candidateIndex];
            if (adapter != null) {
                activeAdapters.add( adapter);
            }
            candidateIndex += 1;
        }

        // This second pass keeps the surviving adapters in their original order, so the lookups
        // below still try the API 29 adapter first when it is present.
        ArrayList filteredAdapters = new ArrayList();
        int adapterIndex = 0;
        int adaptersLen = activeAdapters.size();
        while (adapterIndex < adaptersLen) {
            Object adapter = activeAdapters.get(adapterIndex);
            if (((SocketAdapter) adapter).isSupported()) {
                filteredAdapters.add(adapter);
            }
            adapterIndex += 1;
        }
        trustedCertificates = filteredAdapters;
    }

    @Override
    public final ChainCleaner buildCertificateCleaner(X509TrustManager trustManager) {

        ExtensionsChainCleaner cleaner = null;
        X509TrustManagerExtensions extensions = null;

        // The wrapper constructor throws IllegalArgumentException for trust managers it cannot
        // handle. That case is swallowed, leaving extensions null, so the basic cleaner is used
        // instead.
        try {

            // Attempt wrapping the trust manager for TLS/chain inspection extensions
            extensions = new X509TrustManagerExtensions(trustManager);

        } catch (IllegalArgumentException ignored) {}

        if (extensions != null) {
            cleaner = new ExtensionsChainCleaner(trustManager, extensions);
        }

        // Use the extended trust-manager integration if available
        if (cleaner != null) {
            return cleaner;
        }

        // Otherwise fall back to a cleaner built from the trust manager's root index
        return new BasicChainCleaner(
                buildTrustRootIndex(trustManager)
        );
    }

    @Override
    public final void configureTlsSocket(SSLSocket socket, String hostname, List protocols) throws IOException, NoSuchMethodException {
        // This is a linear search for the first adapter whose isSupportedSocket accepts this
        // socket. If none matches, the method returns without configuring anything and without
        // raising an error.
        Iterator it = trustedCertificates.iterator();
        Object suitableAdapter = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }

            Object candidate = it.next();
            if (((SocketAdapter) candidate).isSupportedSocket(socket)) {
                suitableAdapter = candidate;
                break;
            }
        }

        SocketAdapter adapter = (SocketAdapter) suitableAdapter;
        if (adapter != null) {
            adapter.configureTls(socket, hostname, protocols);
        }
    }

    @Override
    public final String selectProtocol(SSLSocket socket) throws NoSuchMethodException {
        // The lookup is the same as in configureTlsSocket. With no matching adapter the result is
        // null, which callers must read as "no protocol known".
        Iterator it = trustedCertificates.iterator();

        Object suitableAdapter = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }

            Object candidate = it.next();
            if (((SocketAdapter) candidate).isSupportedSocket(socket)) {
                suitableAdapter = candidate;
                break;
            }
        }

        SocketAdapter adapter = (SocketAdapter) suitableAdapter;
        if (adapter != null) {
            return adapter.getSelectedProtocol(socket);
        }
        return null;
    }

    @Override
    public final boolean isCleartextPermitted(String hostname) {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    static {
        // Evaluated once, at class load. It uses the same condition that decides whether the API
        // 29 adapter goes into the constructor's candidate array.
        isSupported = PlatformSupport.isAndroid() && Build.VERSION.SDK_INT >= 29;
    }

}
