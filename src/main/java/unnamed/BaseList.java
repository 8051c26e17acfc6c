package unnamed;

import java.util.AbstractList;

/** List base whose size comes from getSize. */
public abstract class BaseList extends AbstractList {
    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
