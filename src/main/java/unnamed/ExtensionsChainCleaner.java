/*
 * Turns a peer's certificate chain into the chain Android validated for the host. clean passes the
 * chain to X509TrustManagerExtensions.checkServerTrusted and returns its result; a rejection
 * becomes SSLPeerUnverifiedException.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/** Lets Android's X509TrustManagerExtensions build the trusted chain for the host. */
public final class ExtensionsChainCleaner extends ChainCleaner {
    public final X509TrustManager trustManager;
    public final X509TrustManagerExtensions extensions;

    public ExtensionsChainCleaner(X509TrustManager trustManager, X509TrustManagerExtensions extensions) {
        this.trustManager = trustManager;
        this.extensions = extensions;
    }

    @Override
    public List<X509Certificate> clean(List<X509Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        try {
            // The auth type is fixed to RSA, and the returned list runs from the server's
            // certificate to a trusted anchor.
            return extensions.checkServerTrusted(chain.toArray(new X509Certificate[0]), "RSA", hostname);
        } catch (CertificateException e) {
            SSLPeerUnverifiedException failure = new SSLPeerUnverifiedException(e.getMessage());
            // Keeps the certificate error as the cause.
            failure.initCause(e);
            throw failure;
        }
    }
}
