/*
 * Fetches an image URL synchronously with the shared OkHttp client and returns the response body's
 * byte stream. The response stays open until cleanup closes it, and closing it also ends that
 * stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/** Fetches an image address with the app's HTTP client; the body stream is the data. */
public final class UrlFetcher implements DataFetcher {
    public final HttpClient client;
    public final UrlModel url;
    public Call call;
    public Response response;

    public UrlFetcher(HttpClient client, UrlModel url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public Object loadData() throws IOException {
        this.call = this.client.client.newCall(new okhttp3.Request.Builder().url(this.url.url).build());
        this.response = this.call.execute();
        // A non-2xx status closes the response before throwing, so the caller gets an IOException
        // naming the code, such as 404, and no open body.
        if (!this.response.isSuccessful()) {
            int code = this.response.code();
            cleanup();
            throw new IOException("Request failed with code: " + code);
        }
        return this.response.body().byteStream();
    }

    @Override
    public void cleanup() {
        if (this.response != null) {
            this.response.close();
            this.response = null;
        }
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }
}
