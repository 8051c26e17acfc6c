/*
 * Copies five buffer counts out of Media3's DecoderCounters, so the copy keeps them after the
 * renderer stops.
 */
package unnamed;

/** Buffer counts of one renderer, copied from Media3's when the renderer stops. */
public final class DecoderCounters {
    public int renderedOutputBufferCount;
    public int skippedInputBufferCount;
    public int skippedOutputBufferCount;
    public int droppedBufferCount;
    public int droppedToKeyframeCount;

    public DecoderCounters(androidx.media3.exoplayer.DecoderCounters counters) {
        // Called before reading so that counts updated on the playback thread are read as current.
        counters.ensureUpdated();
        renderedOutputBufferCount = counters.renderedOutputBufferCount;
        skippedInputBufferCount = counters.skippedInputBufferCount;
        skippedOutputBufferCount = counters.skippedOutputBufferCount;
        droppedBufferCount = counters.droppedBufferCount;
        droppedToKeyframeCount = counters.droppedToKeyframeCount;
    }
}
