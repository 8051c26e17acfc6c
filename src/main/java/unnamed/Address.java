package unnamed;

import java.net.Proxy;

/** Where calls go: the URL's host and port, how to resolve it and through which proxy. */
public final class Address {
    public final UrlComponents url;
    public final HostResolver dns;
    public final Proxy proxy;

    public Address(UrlComponents url, HostResolver dns, Proxy proxy) {
        this.url = url;
        this.dns = dns;
        this.proxy = proxy == null ? Proxy.NO_PROXY : proxy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Address && ((Address) other).url.host.equals(url.host)
                && ((Address) other).url.port == url.port && ((Address) other).proxy.equals(proxy);
    }

    @Override
    public int hashCode() {
        return url.host.hashCode() * 31 + url.port;
    }
}
