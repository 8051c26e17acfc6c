package unnamed;

import androidx.media3.exoplayer.DefaultLoadControl;

/** A default component that needs no context; kind 1 is the load control. */
public final class SimpleSupplier implements ValueSupplier {
    public final int kind;

    public SimpleSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new DefaultLoadControl();
    }
}
