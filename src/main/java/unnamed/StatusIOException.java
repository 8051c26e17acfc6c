/*
 * IOException that wraps a cause together with an integer code supplied by whoever throws it.
 */
package unnamed;

import java.io.IOException;

public final class StatusIOException extends IOException {
    public final int code;

    public StatusIOException(Throwable error, int code) {
        super(error);
        this.code = code;
    }
}
