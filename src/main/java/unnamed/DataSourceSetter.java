package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/** Hands one kind of media data to the platform's retriever or extractor. */
public interface DataSourceSetter {
    void applyToRetriever(MediaMetadataRetriever retriever, Object data);

    void applyToExtractor(MediaExtractor extractor, Object data) throws IOException;
}
