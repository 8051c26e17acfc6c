package unnamed;

import android.net.Uri;

import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

/** The container extractors: Media3's full set, tried first by the file type the URI suggests. */
public final class ExtractorSet implements ExtractorsFactory {
    public final DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        return extractors.createExtractors();
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return extractors.createExtractors(uri, responseHeaders);
    }
}
