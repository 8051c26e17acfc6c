/*
 * Thin wrapper that forwards each call to an OkHttp response body.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okio.BufferedSource;

public final class ResponseBody implements Closeable {
    public final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    /** Null when the server sent no Content-Type. */
    public SeekMap contentType() {
        MediaType type = body.contentType();
        // OkHttp's MediaType is wrapped in a SeekMap.
        return type == null ? null : new SeekMap(type);
    }

    public InputStream byteStream() {
        return body.byteStream();
    }

    public BufferedSource source() {
        // An OkHttp body can be read only once, so the stream, source and bytes all draw on the
        // same data.
        return body.source();
    }

    public byte[] bytes() throws IOException {
        return body.bytes();
    }

    @Override
    public void close() {
        body.close();
    }
}
