package unnamed;

import android.net.Uri;

import java.util.List;

/** Where an item is read from: its URI, an optional MIME type and the stream keys to load. */
public final class SourceItem {
    public final Uri uri;
    public final String mimeType;
    public final Object drm;
    public final List streamKeys;
    public final ImmutableObjectArrayList subtitles;
    public final long imageDurationMs;

    public SourceItem(Uri uri, String mimeType, Object drm, List streamKeys, ImmutableObjectArrayList subtitles,
            long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drm = drm;
        this.streamKeys = streamKeys;
        this.subtitles = subtitles;
        this.imageDurationMs = imageDurationMs;
    }
}
