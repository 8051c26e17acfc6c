package unnamed;

import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/** Reduces the chain a server sent to the one that leads to a trusted root. */
public abstract class ChainCleaner {
    public abstract List<X509Certificate> clean(List<X509Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}
