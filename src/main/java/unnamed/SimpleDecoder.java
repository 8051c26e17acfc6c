/*
 * Hands input buffers from callers to a decoding thread. queueInputBuffer appends under a shared
 * lock and wakes the waiter, decodeNext waits for an input or for release, and release makes
 * decodeNext return false.
 */
package unnamed;

import java.util.ArrayDeque;

/** A decoder that takes queued input buffers on its own DecoderThread. */
public abstract class SimpleDecoder {
    private final Object lock = new Object();
    private final ArrayDeque<DecoderInputBuffer> queuedInputs = new ArrayDeque<>();
    private boolean released;
    public final DecoderThread thread = new DecoderThread(this);

    public final void start() {
        this.thread.start();
    }

    public final void queueInputBuffer(DecoderInputBuffer input) {
        synchronized (this.lock) {
            this.queuedInputs.add(input);
            this.lock.notify();
        }
    }

    public void release() {
        synchronized (this.lock) {
            this.released = true;
            this.lock.notify();
        }
    }

    /** Waits for an input and decodes it; false once released. */
    boolean decodeNext() throws InterruptedException {
        DecoderInputBuffer input;
        synchronized (this.lock) {
            while (!this.released && this.queuedInputs.isEmpty()) this.lock.wait();
            // Release takes priority: inputs still queued when released are not decoded.
            if (this.released) return false;
            input = this.queuedInputs.removeFirst();
        }
        // Decoding runs outside the lock, so callers can keep queueing meanwhile.
        decode(input);
        return true;
    }

    protected abstract void decode(DecoderInputBuffer input);
}
