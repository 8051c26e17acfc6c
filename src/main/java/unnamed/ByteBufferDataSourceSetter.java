/*
 * Wraps the untyped source in a ByteBufferDataSource so the same in-memory bytes can feed either a
 * MediaMetadataRetriever or a MediaExtractor; the source must be a ByteBuffer, otherwise the cast
 * throws ClassCastException.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferDataSourceSetter
implements DataSourceSetter {
    @Override
    public final void applyToRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object object) {
        mediaMetadataRetriever.setDataSource(new ByteBufferDataSource((ByteBuffer)object));
    }

    @Override
    public final void applyToExtractor(MediaExtractor mediaExtractor, Object object) throws IOException {
        mediaExtractor.setDataSource(new ByteBufferDataSource((ByteBuffer)object));
    }
}
