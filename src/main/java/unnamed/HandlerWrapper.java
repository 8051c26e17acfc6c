/*
 * Wraps an Android Handler and hands out message holders from a shared static list. obtainMessage
 * takes a holder from the list, or makes a new one when the list is empty, and fills it with a
 * message from the handler.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class HandlerWrapper
{
    public static final ArrayList MESSAGE_POOL;
    public final Handler handler;

    public HandlerWrapper(final Handler handler) {
        this.handler = handler;
    }

    /**
     * Takes the last entry under the list's lock, so two callers never get the same holder.
     */
    public static PooledMessage obtainPooledMessage() {
        synchronized (MESSAGE_POOL) {
            if (MESSAGE_POOL.isEmpty()) {
                return new PooledMessage();
            }
            return (PooledMessage) MESSAGE_POOL.remove(MESSAGE_POOL.size() - 1);
        }
    }

    public final PooledMessage obtainMessage(final int what, final Object obj) {
        final PooledMessage obtainPooledMessage = obtainPooledMessage();
        obtainPooledMessage.message = this.handler.obtainMessage(what, obj);
        return obtainPooledMessage;
    }

    // Executes the provided Runnable on the message loop of the associated thread
    public final void post(final Runnable runnable) {
        this.handler.post(runnable);
    }

    // Clears queued messages for a specific code
    public final void removeMessages(final int n) {
        // Message code 0 is rejected by Assertions.checkArgument.
        Assertions.checkArgument(n != 0);
        this.handler.removeMessages(n);
    }

    public final void sendEmptyMessage(final int what) {
        this.handler.sendEmptyMessage(what);
    }

    static {
        MESSAGE_POOL = new ArrayList(50);
    }
}
