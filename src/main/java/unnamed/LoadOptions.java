package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Options of one load, by key (see ResourceOptions). */
public final class LoadOptions {
    public final Map values = new HashMap();

    public Object get(Object key) {
        return this.values.get(key);
    }

    public LoadOptions set(Object key, Object value) {
        this.values.put(key, value);
        return this;
    }
}
