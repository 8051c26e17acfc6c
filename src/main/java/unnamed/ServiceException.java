package unnamed;

import java.io.IOException;

/** The video source asked to wait; the message is shown to the user as is. */
public final class ServiceException extends IOException {
    public ServiceException(String message) {
        super(message);
    }
}
