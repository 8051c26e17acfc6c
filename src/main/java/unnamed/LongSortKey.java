package unnamed;

import java.util.function.ToLongFunction;

/** Long sort keys of catalog items; kind 1 is the newest of "added" and "last_modified". */
public final class LongSortKey implements ToLongFunction {
    public final int kind;

    public LongSortKey(int kind) {
        this.kind = kind;
    }

    @Override
    public long applyAsLong(Object value) {
        return HomePage.latestTimestamp((CatalogItem) value);
    }
}
