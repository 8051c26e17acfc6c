/*
 * Pairs the app's own item parts with a Media3 MediaItem. The first constructor builds the Media3
 * item from the parts. The second wraps an existing Media3 item, leaving clipping, source and live
 * null and the other parts at their empty defaults, so code reading the parts must allow for
 * nulls.
 */
package unnamed;

/** One item to play: the app's parts, and the real Media3 MediaItem built from them. */
public final class MediaItem {
    public final String mediaId;
    public final ExtractorHolder clipping;
    public final SourceItem source;
    public final RenderParams live;
    public final TrackFormat metadata;
    public final ConstantKey requestInfo;
    public final androidx.media3.common.MediaItem item;

    public MediaItem(String mediaId, ExtractorHolder clipping, SourceItem source, RenderParams live, TrackFormat metadata,
            ConstantKey requestInfo) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.source = source;
        this.live = live;
        this.metadata = metadata;
        this.requestInfo = requestInfo;
        // clipping and live are read without a null check, so this constructor needs both, and
        // only source may be null. The live fields map by position: timestamp to target offset,
        // offset to minimum, size to maximum, and scaleX and scaleY to the speed range.
        androidx.media3.common.MediaItem.Builder builder = new androidx.media3.common.MediaItem.Builder()
                .setMediaId(mediaId)
                .setClippingConfiguration(clipping.configuration)
                .setLiveConfiguration(new androidx.media3.common.MediaItem.LiveConfiguration.Builder()
                        .setTargetOffsetMs(live.timestamp).setMinOffsetMs(live.offset).setMaxOffsetMs(live.size)
                        .setMinPlaybackSpeed(live.scaleX).setMaxPlaybackSpeed(live.scaleY).build());
        // Without a source the built item has no URI, MIME type or stream keys.
        if (source != null) {
            builder.setUri(source.uri).setMimeType(source.mimeType).setStreamKeys(source.streamKeys)
                    .setImageDurationMs(source.imageDurationMs);
        }
        this.item = builder.build();
    }

    public MediaItem(androidx.media3.common.MediaItem item) {
        this.mediaId = item.mediaId;
        this.clipping = null;
        this.source = null;
        this.live = null;
        this.metadata = TrackFormat.EMPTY;
        this.requestInfo = ConstantKey.INSTANCE;
        this.item = item;
    }

    /**
     * Goes through the wrapping constructor, so the app's parts stay unset.
     */
    public static MediaItem fromUri(String uri) {
        return new MediaItem(androidx.media3.common.MediaItem.fromUri(uri));
    }
}
