/*
 * Contract for one request and response exchange: write the request headers and body, flush or
 * finish the request, then read the response headers, body, reported length and trailers, or
 * cancel.
 */
package unnamed;

import java.io.IOException;

public interface ExchangeCodec {
    void cancel();

    DataSink createRequestBody(CallContext callContext, long length);

    void finishRequest();

    void flushRequest();

    RangeReader openResponseBody(Request request);

    long reportedContentLength(Request request);

    ResponseBuilder readResponseHeaders(boolean flag);

    PooledConnection trailers();

    void writeRequestHeaders(CallContext callContext) throws IOException;
}
