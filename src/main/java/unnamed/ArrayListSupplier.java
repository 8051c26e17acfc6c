package unnamed;

import java.util.ArrayList;
import java.util.function.Supplier;

/** Makes the empty value list for a new multimap key. */
public final class ArrayListSupplier implements Supplier {
    public final int expectedValuesPerKey;

    public ArrayListSupplier(int expectedValuesPerKey) {
        this.expectedValuesPerKey = expectedValuesPerKey;
    }

    @Override
    public Object get() {
        return new ArrayList(this.expectedValuesPerKey);
    }
}
