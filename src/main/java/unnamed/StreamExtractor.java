/*
 * Declares seek-map creation, sample reading from an ExtractorInput, and seek start.
 */
package unnamed;

import java.io.EOFException;

public interface StreamExtractor {
    SeekMapProvider createSeekMap();

    long readSample(ExtractorInput extractorInput) throws EOFException, ParserException;

    void startSeek(long position);
}
