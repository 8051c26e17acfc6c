package unnamed;

import java.net.UnknownHostException;
import java.util.List;

import okhttp3.dnsoverhttps.DnsOverHttps;

/** DNS over HTTPS (RFC 8484) through okhttp-dnsoverhttps. */
public final class DohResolver implements HostResolver {
    public final DnsOverHttps doh;

    /** post: queries go as POST bodies instead of GET ?dns= parameters. */
    public DohResolver(HttpClient client, UrlComponents url, boolean post) {
        doh = new DnsOverHttps.Builder().client(client.client).url(url.http).post(post).includeIPv6(true).build();
    }

    public List lookup(String host) throws UnknownHostException {
        return doh.lookup(host);
    }

    @Override
    public List resolveHost(String host) throws UnknownHostException {
        return lookup(host);
    }
}
