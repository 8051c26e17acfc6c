/*
 * Chooses once, in the static platform field, which TLS platform the process uses. The base
 * supplies the defaults that subclasses override: no socket configuration, no negotiated protocol,
 * cleartext allowed and a plain TLS SSLContext. newSslSocketFactory and platformTrustManager build
 * the socket factory and the system trust manager from the JDK's standard factories, and
 * buildCertificateCleaner wraps the trust manager's accepted issuers.
 */
package unnamed;

import java.io.IOException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** TLS as the running platform does it; the base is the plain JDK's. */
public class PlatformSecurity {
    /**
     * Android's platform comes first, then Conscrypt, then this base; the choice is made when the
     * class loads.
     */
    public static final PlatformSecurity platform = AndroidTlsPlatform.isSupported ? new AndroidTlsPlatform()
            : ConscryptPlatform.conscryptAvailable ? new ConscryptPlatform() : new PlatformSecurity();
    static final Logger LOGGER = Logger.getLogger("okhttp3");

    /** level 5 is a warning, anything else information. */
    public static void log(String message, int level, Throwable thrown) {
        // Any level other than 5 logs as INFO; for example, level 4 is information.
        LOGGER.log(level == 5 ? Level.WARNING : Level.INFO, message, thrown);
    }

    public ChainCleaner buildCertificateCleaner(X509TrustManager trustManager) {
        return new BasicChainCleaner(buildTrustRootIndex(trustManager));
    }

    public X509Certificate[] buildTrustRootIndex(X509TrustManager trustManager) {
        // The accepted issuers act as the root index that the chain cleaner checks chains against.
        return trustManager.getAcceptedIssuers();
    }

    /** Sets SNI, session tickets and ALPN protocols where the platform can. */
    public void configureTlsSocket(SSLSocket socket, String hostname, List protocols) throws IOException, NoSuchMethodException {
    }

    public String selectProtocol(SSLSocket socket) throws NoSuchMethodException {
        // Null means that no protocol was negotiated; the base never negotiates one.
        return null;
    }

    public boolean isCleartextPermitted(String hostname) {
        return true;
    }

    public SSLContext createSslContext() throws NoSuchAlgorithmException {
        return SSLContext.getInstance("TLS");
    }

    public SSLSocketFactory newSslSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext context = createSslContext();
            // Null key managers and a null random source take the defaults, so only the given
            // trust manager decides which server chains are accepted.
            context.init(null, new TrustManager[] {trustManager}, null);
            return context.getSocketFactory();
        } catch (java.security.GeneralSecurityException e) {
            // The failure is reported as an AssertionError, an Error that callers of this method
            // do not have to catch.
            throw new AssertionError("No System TLS: " + e, e);
        }
    }

    public X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default certificates.
            factory.init((KeyStore) null);
            TrustManager[] managers = factory.getTrustManagers();
            // Exactly one X509TrustManager is required; any other set throws, with the managers
            // listed in the message.
            if (managers.length != 1 || !(managers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers: " + Arrays.toString(managers));
            }
            return (X509TrustManager) managers[0];
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
