package unnamed;

import java.io.IOException;

/** A track's samples as a renderer reads them. */
public interface SampleStream {
    boolean isReady();

    /** Reads the next format or sample into the holder or buffer; -4 sample, -5 format, -3 nothing. */
    int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags);

    /** Skips samples before positionUs; returns how many. */
    int skipData(long positionUs);

    void maybeThrowError() throws IOException;
}
