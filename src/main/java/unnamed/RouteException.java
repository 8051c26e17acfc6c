package unnamed;

import java.io.IOException;

/** No route to the server could be connected. */
public final class RouteException extends IOException {
    public RouteException(IOException cause) {
        super(cause);
    }
}
