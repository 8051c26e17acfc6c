package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

/** Takes queued requests one at a time and hands each to its handler until quit is set. */
public final class RequestDispatcher {
    public final LinkedBlockingQueue<Request> queue = new LinkedBlockingQueue<>();
    public final ResultConsumer handler;
    public volatile boolean quit;

    public RequestDispatcher(ResultConsumer handler) {
        this.handler = handler;
    }

    public final void dispatch(Request request) {
        handler.accept(request);
    }
}
