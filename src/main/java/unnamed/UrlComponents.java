package unnamed;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/** A parsed http(s) URL: OkHttp's HttpUrl with the parts the callers read as fields. */
public final class UrlComponents {
    public final HttpUrl http;
    public final String scheme;
    public final String user;
    public final String password;
    public final String host;
    public final int port;
    public final boolean secure;
    /** Query names and values in turn; null when the URL has no query. */
    public final List<String> queryParts;
    public final String fragment;
    public final String url;

    public UrlComponents(HttpUrl http) {
        this.http = http;
        scheme = http.scheme();
        user = http.username();
        password = http.password();
        host = http.host();
        port = http.port();
        secure = http.isHttps();
        if (http.encodedQuery() == null) {
            queryParts = null;
        } else {
            queryParts = new ArrayList<>();
            for (int i = 0; i < http.querySize(); i++) {
                queryParts.add(http.queryParameterName(i));
                queryParts.add(http.queryParameterValue(i));
            }
        }
        fragment = http.fragment();
        url = http.toString();
    }

    /** Null when the text is no http or https URL. */
    public static UrlComponents parse(String text) {
        HttpUrl http = HttpUrl.parse(text);
        return http == null ? null : new UrlComponents(http);
    }

    /** Scheme, authority and path, without query or fragment. */
    public String baseUrl() {
        return http.newBuilder().query(null).fragment(null).build().toString();
    }

    @Override
    public String toString() {
        return url;
    }
}
