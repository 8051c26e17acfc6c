package unnamed;

import java.util.Arrays;

/** A cache key made of values; equal values give equal keys. */
public final class CacheKey {
    public final Object[] parts;

    public CacheKey(Object... parts) {
        this.parts = parts;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CacheKey && Arrays.equals(parts, ((CacheKey) other).parts);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(parts);
    }
}
