package unnamed;

import java.util.ArrayList;

/** The pooling-container listeners kept on a view's tag. */
public final class PoolingListenerHolder {
    public final ArrayList listeners = new ArrayList();
}
