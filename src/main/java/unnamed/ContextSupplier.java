/*
 * Creates one of the player's components from the activity each time get is called. Kinds 1 to 3
 * build a new object on every call. Kind 4, and any other kind, returns Media3's singleton
 * bandwidth meter for the context.
 */
package unnamed;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.jalrivik.tv.MainActivity;

/**
 * The player's default components, made from the activity: 1 renderers, 2 media source factory,
 * 3 track selector, 4 bandwidth meter.
 */
public final class ContextSupplier implements ValueSupplier {
    public final MainActivity context;
    public final int kind;

    public ContextSupplier(MainActivity context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 1:
                return new PlaybackConfig(context);
            case 2:
                // The media source factory reads through a FormatHolder on the activity and uses a
                // new ExtractorSet.
                return new MediaSourceFactory(new FormatHolder(context, null), new ExtractorSet());
            case 3:
                return new DefaultTrackSelector(context);
            default:
                return DefaultBandwidthMeter.getSingletonInstance(context);
        }
    }
}
