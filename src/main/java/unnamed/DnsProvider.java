/*
 * Lists DNS-over-HTTPS providers, each with a host and fixed addresses. getResolver builds one
 * resolver per provider on first use and caches it; its HTTP client finds the provider's own host
 * from those fixed addresses rather than by an ordinary lookup. createHttpClient builds a direct
 * client that does not follow redirects and has a seven-second call timeout. sendQuery posts a raw
 * DNS message to the provider's /dns-query endpoint and returns the checked answer bytes.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public enum DnsProvider {
    CLOUDFLARE("Cloudflare", "cloudflare-dns.com", "1.1.1.1", "1.0.0.1", "2606:4700:4700::1111"),
    GOOGLE("Google Public DNS", "dns.google", "8.8.8.8", "8.8.4.4", "2001:4860:4860::8888"),
    QUAD9("Quad9", "dns.quad9.net", "9.9.9.9", "149.112.112.112", "2620:fe::fe"),
    ADGUARD("AdGuard DNS", "dns.adguard-dns.com", "94.140.14.14", "94.140.15.15", "2a10:50c0::ad1:ff");

    public final String displayName;
    public final String host;
    public DohResolver resolver;
    public final String[] addresses;

    public static final SeekMap DNS_MESSAGE_TYPE = MediaTypeParser.parse("application/dns-message");

    DnsProvider(String displayName, String host, String... addresses) {
        this.displayName = displayName;
        this.host = host;
        this.addresses = addresses;
    }

    /**
     * Synchronized so that concurrent first calls build only one resolver. If an
     * UnknownHostException is thrown, resolver is never assigned, so a later call tries again.
     */
    public final synchronized DohResolver getResolver() throws UnknownHostException {
        if (this.resolver == null) {
            ArrayList<InetAddress> addresses = new ArrayList<>();
            for (String address : this.addresses) {
                addresses.add(InetAddress.getByName(SocketUtils.fixedAddress(address)));
            }
            String url = SocketUtils.dohUrl("https://" + this.host + "/dns-query");
            UrlBuilder builder = new UrlBuilder();
            builder.parse(null, url);
            UrlComponents parsed = builder.build();
            HttpClientBuilder dohBuilder = createHttpClient().newBuilder();
            // The resolver's own host is bootstrapped from the fixed addresses.
            dohBuilder.dns(new BootstrapInterceptor(parsed.host, addresses));
            HttpClient dohClient = new HttpClient(dohBuilder);
            this.resolver = new DohResolver(dohClient, parsed, true);
        }
        return this.resolver;
    }

    public final HttpClient createHttpClient() {
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.dns(new DispatchAdapter(this, 8));
        Proxy proxy = Proxy.NO_PROXY;
        // A different proxy invalidates the cached routes.
        if (!Equality.areEqual(proxy, builder.proxy)) {
            builder.routeDatabase = null;
        }
        builder.proxy = proxy;
        builder.followRedirects = false;
        builder.setLimit(4);
        builder.callTimeout(7, TimeUnit.SECONDS);
        return new HttpClient(builder);
    }

    /**
     * Posts the query bytes with the DNS message media type as both the body type and the Accept
     * header, then runs the call synchronously on the given client.
     */
    public final byte[] sendQuery(HttpClient httpClient, byte[] bArr) throws IOException {
        RequestBuilder builder = new RequestBuilder();
        builder.url(SocketUtils.dohUrl("https://" + this.host + "/dns-query"));
        SeekMap seekMap = DNS_MESSAGE_TYPE;
        builder.header("Accept", seekMap.mediaType);
        // A null query fails here with NullPointerException, before any request is built.
        bArr.getClass();
        int f = bArr.length;
        SocketUtils.checkOffsetAndCount((long) bArr.length, 0L, (long) f);
        builder.method("POST", new ByteArrayBody(seekMap, f, bArr));
        CallContext okhttpBuilder = builder.build();
        RealCall real = new RealCall(httpClient, okhttpBuilder);
        Request response = real.execute();
        ResponseBody body = response.body;
        byte[] resp;
        try {
            // Reject bodies larger than a DNS message can be.
            if (!response.isSuccessful() || body == null || !seekMap.equals(body.contentType()) || body.source().request(65508L)) {
                throw new IOException("Invalid DNS response");
            }
            resp = body.bytes();
            // A DNS header is 12 bytes long, and the high bit of byte 2 is the flag that marks a
            // message as a response. Shorter bodies, and queries sent back unanswered, are
            // rejected.
            if (resp.length < 12 || (resp[2] & 128) == 0) {
                throw new IOException("Invalid DNS message");
            }
            // Echo the query id back into the answer.
            resp[0] = bArr[0];
            resp[1] = bArr[1];
        } catch (Throwable th) {
            try {
                response.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        response.close();
        return resp;
    }
}
