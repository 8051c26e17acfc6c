package unnamed;

import java.io.IOException;
import java.net.Socket;

import okhttp3.Call;

/** One call of a request on a client, run by OkHttp. */
public final class RealCall {
    public final HttpClient client;
    public final CallContext request;
    public final Call call;
    public volatile boolean canceled;
    /** The pooled connection this call holds, when it runs over ConnectionFinder. */
    public PooledConnection connection;
    /** The connection being set up, so that cancel() can reach it before it is held. */
    public volatile PooledConnection connectionToCancel;

    public RealCall(HttpClient client, CallContext request) {
        this.client = client;
        this.request = request;
        this.call = client.client.newCall(request.request);
    }

    public Response execute() throws IOException {
        return new Response(call.execute());
    }

    public void cancel() {
        canceled = true;
        call.cancel();
        PooledConnection connecting = connectionToCancel;
        if (connecting != null) connecting.cancel();
    }

    public void acquireConnection(PooledConnection connection) {
        this.connection = connection;
        connection.calls.add(this);
    }

    /** Lets go of the connection; returns its socket when nothing else may use it any more. */
    public Socket releaseConnection() {
        PooledConnection held = connection;
        held.calls.remove(this);
        connection = null;
        if (held.calls.isEmpty()) {
            held.idleAtNanos = System.nanoTime();
            if (held.noNewExchanges) return held.socket;
        }
        return null;
    }
}
