/*
 * Resolves host names for the HTTP layer through a shared instance. An active DnsTunnel provider
 * is tried first, then DNS over HTTPS when fallback is enabled, and otherwise the system resolver,
 * retried every 250 ms until retryUntilMs. After that deadline, one last system lookup runs. The
 * constructor builds the DNS-over-HTTPS client with a fixed list of bootstrap addresses, so the
 * DNS-over-HTTPS host itself is reached without a system lookup.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.SystemClock;

import com.jalrivik.tv.DnsTunnel;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DnsResolver implements HostResolver {
    public static final DnsResolver instance = new DnsResolver();
    /**
     * Volatile, so changes to the flag and to the deadline made from another thread take effect on
     * the next lookup.
     */
    public volatile boolean fallbackEnabled;
    public final DohResolver dohResolver;
    public ConnectivityManager connectivity;
    /**
     * A deadline on the SystemClock.elapsedRealtime scale; a value already in the past means a
     * single system lookup with no retries.
     */
    public volatile long retryUntilMs;
    public SharedPreferences prefs;

    public DnsResolver() {
        // Calls time out after 7 seconds, and retrying on connection failure is turned off.
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.callTimeout(7L, TimeUnit.SECONDS);
        builder.retryOnFailure = false;
        HttpClient client = new HttpClient(builder);
        try {
            UrlBuilder urlBuilder = new UrlBuilder();
            urlBuilder.parse(null, SocketUtils.dohUrl("https://cloudflare-dns.com/dns-query"));
            UrlComponents url = urlBuilder.build();
            List bootstrapAddresses = CollectionUtil.toList(new InetAddress[]{InetAddress.getByName(SocketUtils.fixedAddress("1.1.1.1")), InetAddress.getByName(SocketUtils.fixedAddress("1.0.0.1")), InetAddress.getByName(SocketUtils.fixedAddress("2606:4700:4700::1111")), InetAddress.getByName(SocketUtils.fixedAddress("2606:4700:4700::1001"))});
            HttpClientBuilder dohBuilder = client.newBuilder();
            // The DNS-over-HTTPS client copies the base client's settings, but resolves the
            // DNS-over-HTTPS host through the bootstrap interceptor using the four listed
            // addresses.
            dohBuilder.dns(new BootstrapInterceptor(url.host, bootstrapAddresses));
            dohResolver = new DohResolver(new HttpClient(dohBuilder), url, false);
        } catch (UnknownHostException impossible) {
            // Rethrown unchecked, so the constructor, and with it the static instance, declares no
            // checked exception.
            throw new IllegalStateException(impossible);
        }
    }

    @Override // unnamed.HostResolver
    public final List resolveHost(String str) {
        try {
            DnsProvider dnsProviderActiveProvider = DnsTunnel.activeProvider;
            // The tunnel is checked on every call, so a provider that becomes active is used at
            // once.
            if (dnsProviderActiveProvider != null) {
                return dnsProviderActiveProvider.getResolver().lookup(str);
            }
            if (this.fallbackEnabled) {
                return this.dohResolver.lookup(str);
            }
            // Each round re-reads the tunnel provider, so a tunnel that comes up while lookups are
            // failing is used before the deadline.
            while (SystemClock.elapsedRealtime() < this.retryUntilMs) {
                DnsProvider dnsProviderActiveProvider2 = DnsTunnel.activeProvider;
                if (dnsProviderActiveProvider2 != null) {
                    return dnsProviderActiveProvider2.getResolver().lookup(str);
                }
                try {
                    // On API 23 and later, the lookup goes through the active network when one is
                    // known; otherwise it uses the process-wide InetAddress lookup.
                    if (Build.VERSION.SDK_INT >= 23) {
                        ConnectivityManager connectivityManager = this.connectivity;
                        if (connectivityManager != null) {
                            Network activeNetwork = connectivityManager.getActiveNetwork();
                            if (activeNetwork != null) {
                                return Arrays.asList(activeNetwork.getAllByName(str));
                            }
                        }
                    }
                    try {
                        InetAddress[] allByName = InetAddress.getAllByName(str);
                        return CollectionUtil.toList(allByName);
                    } catch (NullPointerException nullPointerException) {
                        UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(str));
                        unknownHostException.initCause(nullPointerException);
                        throw unknownHostException;
                    }
                } catch (UnknownHostException e) {
                    try {
                        Thread.sleep(250L);
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                        throw e;
                    }
                }
            }
            // Once past the deadline, this attempt's failure is passed to the caller.
            try {
                InetAddress[] allByName2 = InetAddress.getAllByName(str);
                return CollectionUtil.toList(allByName2);
            } catch (NullPointerException nullPointerException2) {
                UnknownHostException unknownHostException2 = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(str));
                unknownHostException2.initCause(nullPointerException2);
                throw unknownHostException2;
            }
        } catch (Throwable th) {
            // Callers receive the UnknownHostException itself, even though resolveHost declares no
            // checked exception.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
