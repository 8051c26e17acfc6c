/*
 * Unchecked exception for stream failures, with constructors for a message, a cause, or both.
 */
package unnamed;

/** Unchecked failure of a stream operation. */
public class BaseException extends RuntimeException {
    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }
}
