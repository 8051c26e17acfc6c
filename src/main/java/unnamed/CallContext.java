/*
 * Wraps an OkHttp Request, either given ready-made or built from a URL, method, headers, an
 * optional body and a map of tags.
 */
package unnamed;

import java.util.Map;

import okhttp3.Request;

/** One HTTP request (URL, method, headers, body, tags), as an OkHttp Request. */
public final class CallContext {
    public final Request request;

    public CallContext(Request request) {
        this.request = request;
    }

    public CallContext(UrlComponents url, String method, Headers headers, MultiServerLoader body, Map tags) {
        Request.Builder b = new Request.Builder().url(url.http)
                .headers(okhttp3.Headers.of(headers.namesAndValues))
                .method(method, body == null ? null : RequestBuilder.toRequestBody(body));
        for (Object entry : tags.entrySet()) {
            Map.Entry tag = (Map.Entry) entry;
            // Each map key is used as the tag's class, so the tag is later found by that class.
            b.tag((Class<Object>) tag.getKey(), tag.getValue());
        }
        this.request = b.build();
    }
}
