/*
 * Rebuilds a certificate chain upward from the leaf. At each step it first looks for a trusted
 * root whose subject is the last certificate's issuer and whose key verifies that certificate, and
 * otherwise takes such a certificate from those the peer sent. It returns the chain ending at the
 * root, or throws SSLPeerUnverifiedException.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/** Walks from the leaf by issuer names and signatures until a trusted root signs the chain. */
public final class BasicChainCleaner extends ChainCleaner {
    public final X509Certificate[] roots;

    public BasicChainCleaner(X509Certificate[] roots) {
        this.roots = roots;
    }

    @Override
    public List<X509Certificate> clean(List<X509Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        List<X509Certificate> remaining = new ArrayList<>(chain);
        List<X509Certificate> result = new ArrayList<>();
        // The first certificate is taken as the leaf. An empty chain throws
        // IndexOutOfBoundsException here.
        result.add(remaining.remove(0));
        // Nine lookups at most, so a path that needs more than eight intermediates before reaching
        // a root fails.
        for (int depth = 0; depth < 9; depth++) {
            X509Certificate last = result.get(result.size() - 1);
            for (X509Certificate root : roots) {
                if (root.getSubjectX500Principal().equals(last.getIssuerX500Principal()) && signs(root, last)) {
                    // A leaf that is itself a trusted root is returned alone rather than listed
                    // twice.
                    if (!root.equals(last)) result.add(root);
                    return result;
                }
            }
            X509Certificate next = null;
            for (X509Certificate candidate : remaining) {
                if (candidate.getSubjectX500Principal().equals(last.getIssuerX500Principal()) && signs(candidate, last)) {
                    next = candidate;
                    break;
                }
            }
            if (next == null) break;
            remaining.remove(next);
            result.add(next);
        }
        throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + result.get(result.size() - 1));
    }

    static boolean signs(X509Certificate issuer, X509Certificate subject) {
        try {
            subject.verify(issuer.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }
}
