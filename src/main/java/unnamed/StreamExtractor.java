package unnamed;

import java.io.EOFException;

/**
 * Reads samples from an ExtractorInput, exposes a seek map and moves the read position.
 */
public interface StreamExtractor {
    SeekMapProvider getSeekMap();

    long readSample(ExtractorInput extractorInput) throws EOFException, NativeDecodeException;

    void seek(long position);
}
