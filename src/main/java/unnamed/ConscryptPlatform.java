/*
 * Sets up TLS through a Conscrypt provider: SSL contexts, socket factories, the default trust
 * manager and ALPN protocol lists. conscryptAvailable is computed once, when the class loads, and
 * says whether this platform can be used. The constructor creates a new provider, and every
 * context built here uses it.
 */
package unnamed;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.conscrypt.Conscrypt;
import org.conscrypt.ConscryptHostnameVerifier;

/** TLS platform backed by Conscrypt. */
public final class ConscryptPlatform extends PlatformSecurity {

  public final Provider provider;

  /**
   * True only when the Conscrypt classes load, Conscrypt reports itself available, and
   * PlatformDetector.isSupportedVersion() agrees.
   */
  public static final boolean conscryptAvailable;

  static
  {
    boolean available;

    // Class.forName with initialize set to false only checks that the class can be loaded; its
    // static code does not run.
    try
    {
      // fails when Conscrypt is not on the classpath
      Class.forName("org.conscrypt.Conscrypt$Version", false, PlatformDetector.class.getClassLoader());
      if (Conscrypt.isAvailable() && PlatformDetector.isSupportedVersion()) {
        available = true;
      } else {
        available = false;
      }
    }
    catch (NoClassDefFoundError | ClassNotFoundException ignored)
    {
      // A missing Conscrypt library ends up here instead of failing class initialization.
      available = false;
    }

    conscryptAvailable = available;
  }

  public ConscryptPlatform() {
    super();
    Provider provider = Conscrypt.newProvider();
    this.provider = provider;
  }

  @Override
  public void configureTlsSocket(SSLSocket sslSocket, String str, List list) {
    // Sockets not created by Conscrypt are left unchanged.
    if (Conscrypt.isConscrypt(sslSocket)) {
      Conscrypt.setUseSessionTickets(sslSocket, true);
      List arrayList = new ArrayList();
      Iterator it = list.iterator();
      while (it.hasNext()) {
        Object next = it.next();
        // HTTP_1_0 is dropped and the rest keep their order; for example, [HTTP_1_0, A, B] becomes
        // the protocol strings of A and B.
        if (((HttpProtocol) next) != HttpProtocol.HTTP_1_0) {
          arrayList.add(next);
        }
      }
      List arrayList2 = new ArrayList(arrayList.size());
      Iterator it2 = arrayList.iterator();
      while (it2.hasNext()) {
        arrayList2.add(((HttpProtocol) it2.next()).protocol);
      }
      Object[] array = arrayList2.toArray(new String[0]);
      Conscrypt.setApplicationProtocols(sslSocket, (String[]) array);
    }
  }

  @Override
  public String selectProtocol(SSLSocket sslSocket) {
    if (Conscrypt.isConscrypt(sslSocket)) {
      // Returns the protocol negotiated on this socket, or null for a socket not created by
      // Conscrypt.
      return Conscrypt.getApplicationProtocol(sslSocket);
    }
    return null;
  }

  @Override
  public SSLContext createSslContext() throws NoSuchAlgorithmException {
    SSLContext instance = SSLContext.getInstance("TLS", this.provider);
    return instance;
  }

  @Override
  public SSLSocketFactory newSslSocketFactory(X509TrustManager x509TrustManager) {
    try {
      SSLContext createSslContext = createSslContext();
      // Null key managers and a null SecureRandom select the provider defaults; only the given
      // trust manager is installed.
      createSslContext.init(null, new TrustManager[]{x509TrustManager}, null);
      SSLSocketFactory socketFactory = createSslContext.getSocketFactory();
      return socketFactory;
    } catch (Throwable e) {
      // Rethrows any failure as it is, checked exceptions included, without wrapping it.
      throw sneakyThrow(e);
    }
  }

  @Override
  public X509TrustManager platformTrustManager() {
    try {
      TrustManagerFactory instance = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      instance.init((KeyStore) null);
      TrustManager[] trustManagers = instance.getTrustManagers();
      // Exactly one X509TrustManager is accepted; any other result becomes an
      // IllegalStateException, which the catch below rethrows.
      if (trustManagers.length == 1 && (trustManagers[0] instanceof X509TrustManager)) {
        TrustManager trustManager = trustManagers[0];
        X509TrustManager x509trustManager = (X509TrustManager) trustManager;
        // Conscrypt will then check hostnames through HostnameVerifierHolder.INSTANCE.
        Conscrypt.setHostnameVerifier(x509trustManager, (ConscryptHostnameVerifier) HostnameVerifierHolder.INSTANCE);
        return x509trustManager;
      }
      throw new IllegalStateException("Unexpected default trust managers: " + Arrays.toString(trustManagers));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to the erased type parameter lets a checked exception escape undeclared, and the
    // RuntimeException return type lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
