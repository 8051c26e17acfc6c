package unnamed;

import java.io.IOException;

/** Hears about load errors in a window's period. */
public interface ResultSink {
    void onLoadError(int windowIndex, MediaPeriodId id, LoadRequest request, ErrorPolicy data, IOException error, boolean canceled);
}
