package unnamed;

import java.io.IOException;

/** Hears a call's connection attempts; the base hears nothing. */
public class EventListener {
    public static final EventListener NONE = new EventListener();

    public void connectStart(RealCall call, Route route) {
    }

    public void connectFailed(RealCall call, Route route, IOException e) {
        call.client.routeDatabase.failed(route);
    }
}
