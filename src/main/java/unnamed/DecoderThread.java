/*
 * Runs a decoder's work loop on its own named thread, calling decodeNext until it returns false;
 * an interruption is rethrown as IllegalStateException, which ends the thread.
 */
package unnamed;

public final class DecoderThread extends Thread {
    public final SimpleDecoder decoder;

    public DecoderThread(SimpleDecoder simpleDecoder) {
        super("ExoPlayer:SimpleDecoder");
        this.decoder = simpleDecoder;
    }

    @Override
    public final void run() {
        SimpleDecoder did = this.decoder;
        try {
            while (did.decodeNext()) {
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
