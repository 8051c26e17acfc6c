package unnamed;

import androidx.media3.exoplayer.DefaultLoadControl;

/**
 * The load control: Media3's DefaultLoadControl with the app's buffer durations and byte target
 * (-1 lets Media3 work it out from the tracks).
 */
public final class BufferConfig extends DefaultLoadControl {
    public BufferConfig(ChainContext allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs, int targetBufferBytes) {
        super(allocator.allocator, minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs,
                targetBufferBytes, false, 0, false);
    }

    public static void checkAtLeast(int value, int bound, String name, String boundName) {
        if (value < bound) {
            throw new IllegalArgumentException(name + " cannot be less than " + boundName);
        }
    }
}
