/*
 * Exception whose three constructors hand a message, a cause or both unchanged to BaseException.
 */
package unnamed;

public final class StreamRuntimeException extends BaseException {
    public StreamRuntimeException(String message) {
        super(message);
    }

    public StreamRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public StreamRuntimeException(Throwable cause) {
        super(cause);
    }
}
