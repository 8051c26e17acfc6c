package unnamed;

/**
 * A stream with no samples: always ready, never reports an error, and skips nothing.
 */
public final class EmptySampleStream implements SampleStream {

    @Override
    public final boolean isReady() {
        // Will always return that we are ready
        return true;
    }

    @Override
    public final int skipData(final long n) {
        // No samples exist, so zero are skipped.
        return 0;
    }

    @Override
    public final void maybeThrowError() {
    }

    @Override
    public final int readData(final FormatHolder formatHolder, final DecoderInputBuffer decoderInputBuffer, final int n) {
        // We deliberately set the buffer to an end-of-stream condition so that readers stop expecting additional input data
        decoderInputBuffer.flags = 4;
        return -4;
    }
}
