package unnamed;

import java.io.IOException;

/** An I/O failure with a reason code. */
public class BaseIoException extends IOException {
    public final int code;

    public BaseIoException(int code, IOException cause, String message) {
        super(message, cause);
        this.code = code;
    }
}
