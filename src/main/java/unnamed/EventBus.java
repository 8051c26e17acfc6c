package unnamed;

import java.util.HashMap;

/** Options kept per resource class. */
public final class EventBus extends HashMap<Class<?>, Object> {
}
