package unnamed;

import okhttp3.HttpUrl;

public final class UrlBuilder {
    public HttpUrl url;

    /** Resolves text against base, or takes it as it is without a base; throws when invalid. */
    public UrlBuilder parse(UrlComponents base, String text) {
        url = base == null ? HttpUrl.get(text) : base.http.resolve(text);
        if (url == null) throw new IllegalArgumentException("Invalid URL: " + text);
        return this;
    }

    public UrlComponents build() {
        return new UrlComponents(url);
    }
}
