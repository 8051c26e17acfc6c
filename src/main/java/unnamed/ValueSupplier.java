package unnamed;

/** Supplies one player component when the player is built. */
public interface ValueSupplier {
    Object get();
}
