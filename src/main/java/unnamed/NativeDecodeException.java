package unnamed;

import java.io.IOException;

/** Content that could not be decoded or parsed. */
public class NativeDecodeException extends IOException {
    public NativeDecodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public static NativeDecodeException create(String message, Throwable cause) {
        return new NativeDecodeException(message, cause);
    }
}
