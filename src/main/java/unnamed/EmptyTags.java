package unnamed;

import java.util.Collections;
import java.util.Map;

/** A request's tags when it has none. */
public final class EmptyTags {
    public static final Map MAP = Collections.emptyMap();
}
