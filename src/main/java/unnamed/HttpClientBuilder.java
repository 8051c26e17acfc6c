package unnamed;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;

/**
 * Settings of an HttpClient. Copies made by HttpClient.newBuilder() keep the same dispatcher and
 * connection pool, so cancelAll() and evictAll() reach the calls of every client made from them.
 */
public final class HttpClientBuilder {
    public Dispatcher dispatcher = new Dispatcher();
    public ConnectionPool connectionPool = new ConnectionPool();
    public RouteDatabase routeDatabase;
    public HostResolver dns;
    public Proxy proxy;
    public boolean followRedirects = true;
    public boolean retryOnFailure = true;
    public RetryPolicy retryPolicy;
    public int connectTimeoutMillis = 10000;
    public int readTimeoutMillis = 10000;
    public int callTimeoutMillis;

    public HttpClientBuilder() {
    }

    HttpClientBuilder(HttpClient client) {
        dispatcher = client.dispatcher;
        connectionPool = client.connectionPool;
        routeDatabase = client.routeDatabase;
        dns = client.dns;
        proxy = client.proxy;
        followRedirects = client.followRedirects;
        retryOnFailure = client.retryOnFailure;
        retryPolicy = client.retryPolicy;
        connectTimeoutMillis = client.connectTimeoutMillis;
        readTimeoutMillis = client.readTimeoutMillis;
        callTimeoutMillis = client.callTimeoutMillis;
    }

    public HttpClientBuilder dns(HostResolver dns) {
        this.dns = dns;
        return this;
    }

    public HttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
        connectTimeoutMillis = SocketUtils.toDuration(timeout, unit);
        return this;
    }

    public HttpClientBuilder readTimeout(long timeout, TimeUnit unit) {
        readTimeoutMillis = SocketUtils.toDuration(timeout, unit);
        return this;
    }

    /** Bounds a whole call: connecting, redirects, retries and reading the body. */
    public HttpClientBuilder callTimeout(long timeout, TimeUnit unit) {
        callTimeoutMillis = SocketUtils.toDuration(timeout, unit);
        return this;
    }

    /** How many times a failed request is tried again. */
    public HttpClientBuilder setLimit(long retries) {
        retryPolicy = new RetryPolicy((int) retries);
        return this;
    }
}
