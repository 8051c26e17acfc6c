package unnamed;

import java.io.IOException;
import java.util.List;

/** Reads one container format into tracks. init comes first; release ends its use. */
public interface SubtitleExtractor {
    /** Whether the input looks like this format; only peeks. */
    boolean sniff(ExtractorInput input) throws IOException;

    void init(ExtractorOutput output);

    /**
     * Reads some of the input: 0 to go on, -1 at the end, 1 to continue from the position set
     * in seekPosition.
     */
    int read(ExtractorInput input, SampleOut seekPosition) throws IOException;

    /** Restarts at byte position, for media time timeUs. */
    void seek(long position, long timeUs);

    void release();

    /** The extractor doing the work, when this one wraps another. */
    SubtitleExtractor getUnderlyingImplementation();

    List getPresentations();
}
