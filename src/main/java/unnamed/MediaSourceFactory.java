/*
 * Wraps Media3's DefaultMediaSourceFactory, built from the given data source and extractor
 * factories, and forwards each MediaSource.Factory call to it. The setters return this wrapper
 * rather than the inner factory, so chained calls keep going through it.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.ExtractorsFactory;

/** Makes the player's media sources: Media3's default factory over the app's data sources. */
public final class MediaSourceFactory implements MediaSource.Factory {
    public final DefaultMediaSourceFactory factory;

    public MediaSourceFactory(DataSource.Factory dataSources, ExtractorsFactory extractors) {
        this.factory = new DefaultMediaSourceFactory(dataSources, extractors);
    }

    @Override
    public final MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
        // The setting goes to the inner factory and holds for the sources it creates afterwards.
        factory.setDrmSessionManagerProvider(provider);
        return this;
    }

    @Override
    public final MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
        factory.setLoadErrorHandlingPolicy(policy);
        return this;
    }

    @Override
    public final int[] getSupportedTypes() {
        return factory.getSupportedTypes();
    }

    @Override
    public final MediaSource createMediaSource(androidx.media3.common.MediaItem item) {
        // Takes the Media3 MediaItem; the app's own MediaItem exposes it as its item field.
        return factory.createMediaSource(item);
    }
}
