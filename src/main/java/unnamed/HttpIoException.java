/*
 * Exception that passes its code, IOException cause and message unchanged to BaseIoException.
 */
package unnamed;

import java.io.IOException;

public final class HttpIoException extends BaseIoException {
    public HttpIoException(int code, IOException cause, String message) {
        super(code, cause, message);
    }
}
