/*
 * Fluent wrapper over OkHttp's Request.Builder: each setter forwards its argument and returns
 * this, and build wraps OkHttp's request in a CallContext. toRequestBody turns the app's loader
 * into an OkHttp body.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class RequestBuilder {
    public final Request.Builder builder = new Request.Builder();

    public RequestBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public RequestBuilder header(String name, String value) {
        builder.header(name, value);
        return this;
    }

    public RequestBuilder method(String method, MultiServerLoader body) {
        // A null body passes null to OkHttp, which allows it for methods such as GET but throws
        // for methods that need a body, such as POST.
        builder.method(method, body == null ? null : toRequestBody(body));
        return this;
    }

    public CallContext build() {
        return new CallContext(builder.build());
    }

    /** The app's request body as OkHttp's: it writes itself into the request's sink. */
    public static RequestBody toRequestBody(MultiServerLoader body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                SeekMap type = body.getSeekMap();
                // No SeekMap means no Content-Type for the body.
                return type == null ? null : type.type;
            }

            @Override
            public long contentLength() {
                // The length OkHttp sends is whatever getDurationUs returns.
                return body.getDurationUs();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // The loader gets OkHttp's sink wrapped in a TrackSink and writes the body into
                // it.
                body.attachOutput(new TrackSink(sink));
            }
        };
    }
}
