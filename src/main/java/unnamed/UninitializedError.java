package unnamed;

/** A late-initialised property read before it was set. */
public final class UninitializedError extends RuntimeException {
    public UninitializedError(String message) {
        super(message);
    }
}
