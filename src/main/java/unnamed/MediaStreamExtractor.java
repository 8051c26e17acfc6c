/*
 * Contract for media extractors. SubtitleParserExtractor, for one, expects init before read or
 * seek, and accepts nothing after release.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public interface MediaStreamExtractor {
    void init(ExtractorOutput output);

    void release();

    MediaStreamExtractor getUnderlying();

    void seek(long position, long timeUs);

    List getPresentations();

    /**
     * In SubtitleParserExtractor, -1 means the input is finished and 0 means the method should be
     * called again.
     */
    int read(ExtractorInput input, SampleOut output) throws IOException;
    boolean sniff(ExtractorInput input);
}
