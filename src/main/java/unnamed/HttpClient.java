/*
 * Copies every setting of an HttpClientBuilder into final fields, then builds one OkHttpClient
 * from them. newBuilder turns those fields back into a builder, so a changed copy can produce a
 * second client while this one stays as built.
 */
package unnamed;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** The app's HTTP client: an OkHttpClient built from an HttpClientBuilder. */
public final class HttpClient {
    public final OkHttpClient client;
    public final Dispatcher dispatcher;
    public final ConnectionPool connectionPool;
    public final RouteDatabase routeDatabase;
    public final HostResolver dns;
    public final Proxy proxy;
    public final boolean followRedirects;
    public final boolean retryOnFailure;
    public final RetryPolicy retryPolicy;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final int callTimeoutMillis;

    public HttpClient(HttpClientBuilder b) {
        dispatcher = b.dispatcher;
        connectionPool = b.connectionPool;
        // A builder without a route database still gives this client its own one, so the field is
        // never null after construction.
        routeDatabase = b.routeDatabase != null ? b.routeDatabase : new RouteDatabase();
        dns = b.dns;
        proxy = b.proxy;
        followRedirects = b.followRedirects;
        retryOnFailure = b.retryOnFailure;
        retryPolicy = b.retryPolicy;
        connectTimeoutMillis = b.connectTimeoutMillis;
        readTimeoutMillis = b.readTimeoutMillis;
        callTimeoutMillis = b.callTimeoutMillis;
        // Write timeouts reuse the read timeout, and HTTPS redirects follow the same switch as
        // plain ones. A call timeout of 0, the builder's default, means OkHttp puts no limit on
        // the whole call.
        OkHttpClient.Builder ok = new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .connectionPool(connectionPool)
                .proxy(proxy)
                .followRedirects(followRedirects)
                .followSslRedirects(followRedirects)
                .retryOnConnectionFailure(retryOnFailure)
                .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                .callTimeout(callTimeoutMillis, TimeUnit.MILLISECONDS);
        // Without a resolver, OkHttp keeps its default system lookup; with one, each host name is
        // passed to resolveHost.
        if (dns != null) {
            ok.dns(host -> dns.resolveHost(host));
        }
        // The retry policy runs as an application interceptor, around the whole exchange of each
        // call.
        if (retryPolicy != null) {
            ok.addInterceptor(retryPolicy);
        }
        client = ok.build();
    }

    /**
     * The new builder carries this client's values, including its dispatcher and connection pool.
     */
    public HttpClientBuilder newBuilder() {
        return new HttpClientBuilder(this);
    }
}
