/*
 * One shared instance owns a handler thread, and that thread's looper gets a Choreographer. Once
 * the first observer is added, doFrame records each vsync time and re-posts itself 500 ms later,
 * so other threads read a sample refreshed about twice a second. Removing the last observer stops
 * the callback.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Choreographer;

/**
 * Samples the display's vsync time on its own thread. Message 2 adds an observer and 3 removes
 * one; sampling runs while any observer is left.
 */
public final class VsyncHandler implements Choreographer.FrameCallback, Handler.Callback {
    private static VsyncHandler instance;
    /**
     * The unset marker (Long.MIN_VALUE + 1), held while no sample is current.
     */
    public volatile long sampledVsyncTimeNs = -9223372036854775807L;
    public final Handler handler;
    private Choreographer choreographer;
    private int observerCount;

    private VsyncHandler() {
        HandlerThread thread = new HandlerThread("ExoPlayer:FrameReleaseChoreographer");
        thread.start();
        this.handler = new Handler(thread.getLooper(), this);
        // Message 1 is queued first, so the Choreographer is bound to this thread's looper before
        // any add or remove message is handled.
        this.handler.sendEmptyMessage(1);
    }

    public static synchronized VsyncHandler getInstance() {
        if (instance == null) instance = new VsyncHandler();
        return instance;
    }

    @Override
    public void doFrame(long vsyncTimeNs) {
        this.sampledVsyncTimeNs = vsyncTimeNs;
        this.choreographer.postFrameCallbackDelayed(this, 500);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.choreographer = Choreographer.getInstance();
                return true;
            case 2:
                // Only the step from zero to one observer posts a callback, so repeated adds never
                // stack callbacks.
                if (this.choreographer != null && ++this.observerCount == 1) this.choreographer.postFrameCallback(this);
                return true;
            case 3:
                if (this.choreographer != null && --this.observerCount == 0) {
                    this.choreographer.removeFrameCallback(this);
                    // Removing the last observer resets the sample, so no reader takes a stale
                    // time for a current one.
                    this.sampledVsyncTimeNs = -9223372036854775807L;
                }
                return true;
            default:
                return false;
        }
    }
}
