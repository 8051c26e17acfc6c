package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * A small holder used three ways: a pool of up to maxPoolSize reusable instances
 * (acquire/release), one selection of routes walked by nextIndex, and a set of HTTP/2 settings
 * (values with setBits marking those present). error is the failure of a load being judged.
 */
public class BoundedPool {
    public Object[] pool;
    public int poolSize;
    public Object routes;
    public int nextIndex;
    public int setBits;
    public Object values;
    public IOException error;

    public BoundedPool(int maxPoolSize, int unused) {
        if (maxPoolSize <= 0) throw new IllegalArgumentException("The max pool size must be > 0");
        pool = new Object[maxPoolSize];
    }

    public BoundedPool(int count, char unused) {
        values = new int[count];
    }

    public BoundedPool(List<Route> routes) {
        this.routes = routes;
    }

    public Object acquire() {
        if (poolSize == 0) return null;
        Object instance = pool[--poolSize];
        pool[poolSize] = null;
        return instance;
    }

    public boolean release(Object instance) {
        for (int i = 0; i < poolSize; i++) {
            if (pool[i] == instance) throw new IllegalStateException("Already in the pool!");
        }
        if (poolSize == pool.length) return false;
        pool[poolSize++] = instance;
        return true;
    }

    public boolean hasNext() {
        return nextIndex < ((List) routes).size();
    }

    public BoundedPool set(int id, int value) {
        int[] settings = (int[]) values;
        if (id >= 0 && id < settings.length) {
            setBits |= 1 << id;
            settings[id] = value;
        }
        return this;
    }

    /** INITIAL_WINDOW_SIZE (setting 7), 65535 when absent. */
    public int windowSize() {
        return (setBits & 128) != 0 ? ((int[]) values)[7] : 65535;
    }
}
