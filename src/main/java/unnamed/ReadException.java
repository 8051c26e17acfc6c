package unnamed;

import java.io.IOException;

/** The input ended before the bytes a read needed. */
public final class ReadException extends IOException {
    public ReadException() {
        super("Unexpectedly reached end of a file");
    }
}
