package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

/** Opens the player's HTTP streams through the app's HTTP client, with the app's user agent. */
public final class HttpRequestBuilder implements DataSource.Factory {
    public final HttpClient client;
    public String userAgent;

    public HttpRequestBuilder(HttpClient client) {
        this.client = client;
    }

    @Override
    public final DataSource createDataSource() {
        return new OkHttpDataSource.Factory(client.client).setUserAgent(userAgent).createDataSource();
    }
}
