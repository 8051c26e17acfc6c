package unnamed;

import androidx.media3.common.MediaItem;

/** An item's clipping, made from its builder, which the app leaves at no clipping. */
public final class ExtractorHolder {
    public final SampleOut builder;
    public final MediaItem.ClippingConfiguration configuration = MediaItem.ClippingConfiguration.UNSET;

    public ExtractorHolder(SampleOut builder) {
        this.builder = builder;
    }
}
