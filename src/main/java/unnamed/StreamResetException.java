package unnamed;

import java.io.IOException;

/** The peer reset an HTTP/2 stream with errorCode. */
public final class StreamResetException extends IOException {
    public final int errorCode;

    public StreamResetException(int errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
