package unnamed;

import android.net.Uri;

import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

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

    // The media source factory asks for subtitles parsed while extracting, which the text renderer
    // needs: both settings go on to the extractors.
    @Override
    public final ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        extractors.setSubtitleParserFactory(subtitleParserFactory);
        return this;
    }

    @Override
    public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean textTrackTranscodingEnabled) {
        extractors.experimentalSetTextTrackTranscodingEnabled(textTrackTranscodingEnabled);
        return this;
    }
}
