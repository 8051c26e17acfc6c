package unnamed;

/** A failed result: the exception the computation ended with. */
public final class WrappedThrowable {
    public final Throwable exception;

    public WrappedThrowable(Throwable exception) {
        this.exception = exception;
    }
}
