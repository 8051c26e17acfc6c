package unnamed;

import java.util.Map;

/** Multimap base: asMap is the key to collection view, built once and kept in cachedAsMap. */
public abstract class AbstractMapMultimap {
    public transient Map cachedAsMap;

    public AbstractMapMultimap(int expectedKeys) {
    }

    public abstract Map asMap();
}
