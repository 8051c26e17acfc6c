package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Takes the codec's frame-rendered notices on the renderer's thread. Before API 30 they come as
 * messages carrying the time as two ints.
 */
public abstract class FrameRenderCallback implements Handler.Callback {
    public final Handler handler;

    public FrameRenderCallback(Looper looper) {
        this.handler = new Handler(looper, this);
    }

    public abstract void handleFrameRendered(long presentationTimeUs);

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 0) return false;
        handleFrameRendered(((long) message.arg1 << 32) | (message.arg2 & 0xFFFFFFFFL));
        return true;
    }
}
