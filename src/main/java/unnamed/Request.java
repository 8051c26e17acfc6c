/*
 * Wraps an OkHttp response: the status code and message are copied at construction and the body is
 * wrapped once. Callers test success, start a builder from it, or close it.
 */
package unnamed;

import java.io.Closeable;

/** The answer to a call (status, headers, body), over an OkHttp Response. */
public class Request implements Closeable {
    public final okhttp3.Response response;
    public final int code;
    public final String message;
    public final ResponseBody body;

    public Request(okhttp3.Response response) {
        this.response = response;
        this.code = response.code();
        this.message = response.message();
        this.body = response.body() == null ? null : new ResponseBody(response.body());
    }

    /** 2xx. */
    public final boolean isSuccessful() {
        // The range is half-open: 200 through 299 count as success, 300 does not.
        return code >= 200 && code < 300;
    }

    public final ResponseBuilder newBuilder() {
        return new ResponseBuilder(response, body);
    }

    @Override
    public final void close() {
        // Closing the OkHttp response also closes its body.
        response.close();
    }
}
