package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** Routes that failed lately, so that new connections try the others first. */
public final class RouteDatabase {
    public final Set<Route> failedRoutes = new LinkedHashSet<>();

    public synchronized void failed(Route route) {
        failedRoutes.add(route);
    }

    public synchronized void connected(Route route) {
        failedRoutes.remove(route);
    }
}
