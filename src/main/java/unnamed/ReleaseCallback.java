package unnamed;

import android.os.Handler;
import android.os.Message;

/** Recycles the resource a message carries when its release message arrives (what 1). */
public final class ReleaseCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 1) return false;
        if (message.obj instanceof AutoCloseable) {
            try {
                ((AutoCloseable) message.obj).close();
            } catch (Exception e) {
                // Releasing is best effort; a failing close leaves nothing else to do.
            }
        }
        return true;
    }
}
