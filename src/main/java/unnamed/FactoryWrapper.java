package unnamed;

/**
 * A component the app built itself, handed to the player as is. kind names it: 1 load control,
 * 2 renderers, 3 media source factory.
 */
public final class FactoryWrapper implements ValueSupplier {
    public final Object target;
    public final int kind;

    public FactoryWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return target;
    }
}
