/*
 * Receives MediaCodec frame-rendered callbacks and passes each presentation timestamp to a
 * FrameRenderCallback. On API levels below 30 the timestamp goes through the callback's handler;
 * on later levels the callback is called directly on the calling thread. Both values of kind take
 * the same path.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

public final class RenderedFrameListener implements MediaCodec.OnFrameRenderedListener {

    public final FrameRenderCallback renderer;
    public final int kind;

    public RenderedFrameListener(MediaAdapter adapter, FrameRenderCallback callback, int kind) {
        this.kind = kind;
        this.renderer = callback;
    }

    @Override // android.media.MediaCodec.OnFrameRenderedListener
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        // The kind set at construction chooses the branch; each branch uses the same callback and
        // handler.
        switch (kind) {
            case 0:
                FrameRenderCallback callback = renderer;
                Handler handler = callback.handler;
                // Posting to the front of the queue makes the render notice run ahead of any
                // messages already waiting on that handler.
                if (DeviceUtil.SDK_INT < 30) {
                    // The 64-bit timestamp travels as two ints in the message
                    handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                    return;
                } else {
                    callback.handleFrameRendered(presentationTimeUs);
                    return;
                }
            default:
                FrameRenderCallback frameCallback = renderer;
                Handler frameHandler = frameCallback.handler;
                if (DeviceUtil.SDK_INT < 30) {
                    // The timestamp is split into its high and low 32 bits. For example,
                    // 4294967301 (2^32 + 5) is sent as arg1 = 1 and arg2 = 5, so the receiver can
                    // rebuild it as (arg1 << 32) | (arg2 & 0xFFFFFFFFL).
                    frameHandler.sendMessageAtFrontOfQueue(Message.obtain(frameHandler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                    return;
                } else {
                    frameCallback.handleFrameRendered(presentationTimeUs);
                    return;
                }
        }
    }
}
