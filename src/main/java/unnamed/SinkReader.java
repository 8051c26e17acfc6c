/*
 * A TrackOutput that discards everything. Format and sample metadata are ignored, and sample data
 * is either skipped or read into a scratch buffer that every read overwrites.
 */
package unnamed;

import java.io.EOFException;

public final class SinkReader implements TrackOutput {
    public final byte[] buffer = new byte[4096];

    @Override // unnamed.TrackOutput
    public final void onFormat(AudioTrackConfig format) {
    }

    @Override // unnamed.TrackOutput
    public final void appendSample(int length, BitReader reader) {
        Builders.appendBytes(this, reader, length);
    }

    @Override // unnamed.TrackOutput
    public final void appendSampleData(BitReader parsableByteArray, int length, int part) {
        parsableByteArray.skipBytes(length);
    }

    @Override // unnamed.TrackOutput
    public final void onSampleMetadata(long time, int flags, int size, int offset, SampleMetadata cryptoData) {
    }

    @Override // unnamed.TrackOutput
    public final int readSample(InputStream2 dataSource, int length, boolean allowEndOfInput) {
        return readFromInput(dataSource, length, allowEndOfInput);
    }

    @Override // unnamed.TrackOutput
    public final int readFromInput(InputStream2 dataSource, int length, boolean allowEndOfInput) {
        try {
            // At most 4096 bytes are read per call, so callers must loop. End of input returns -1
            // only when allowEndOfInput is set; otherwise it throws EOFException, which the catch
            // rethrows unchanged.
            int read = dataSource.read(this.buffer, 0, Math.min(4096, length));
            if (read != -1) {
                return read;
            }
            if (allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable propagates as it is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
