/*
 * Filter that adjusts each track format before handing it on to BaseFilter. The format field, when
 * set, takes precedence over the config's own DRM data, and a new AudioTrackConfig is built only
 * when the DRM data or the metadata changed.
 */
package unnamed;

import java.util.Map;

public final class TimestampStripFilter extends BaseFilter {
    public DrmInitData format;

    public final Map replacements;

    public TimestampStripFilter(ChainContext chainContext, FilterState filterState, FilterOptions filterOptions, Map map) {
        super(chainContext, filterState, filterOptions);
        replacements = map;
    }

    // Applies DRM replacements by key and drops the transport stream timestamp metadata entry.
    @Override
    public final AudioTrackConfig adjustFormat(AudioTrackConfig audioTrackConfig) {
        DrmInitData drmInitData = format;
        if (drmInitData == null) {
            drmInitData = audioTrackConfig.drmInitData;
        }
        if (drmInitData != null) {
            // Lookup uses schemaType as the key; a missing key or a null mapping keeps the
            // original DRM data.
            DrmInitData replacement = (DrmInitData) replacements.get(drmInitData.schemaType);
            if (replacement != null) {
                drmInitData = replacement;
            }
        }
        MetadataGroup metadataGroup = audioTrackConfig.metadata;
        if (metadataGroup != null) {
            MediaMetadata[] mediaMetadataArr = metadataGroup.entries;
            int length = metadataGroup.entries.length;
            for (int i = 0; i < length; i++) {
                MediaMetadata mediaMetadata = mediaMetadataArr[i];
                // Only the first matching entry is removed, since the loop breaks after it; a
                // group holding only that entry becomes null.
                if (mediaMetadata instanceof ParcelItemB && "com.apple.streaming.transportStreamTimestamp".equals(((ParcelItemB) mediaMetadata).identifier)) {
                    if (length == 1) {
                        metadataGroup = null;
                    } else {
                        MediaMetadata[] mediaMetadataArr2 = new MediaMetadata[length - 1];
                        for (int i2 = 0; i2 < length; i2++) {
                            if (i2 != i) {
                                // Entries after the removed index shift left by one. Example: [A,
                                // T, B] with T at 1 gives [A, B], with B moving from 2 to 1.
                                mediaMetadataArr2[i2 < i ? i2 : i2 - 1] = mediaMetadataArr[i2];
                            }
                        }
                        metadataGroup = new MetadataGroup(mediaMetadataArr2);
                    }
                    break;
                }
            }
        }
        MetadataGroup metadataGroup2 = metadataGroup;
        // Compared by reference, so an unchanged format is passed on as the same object without
        // rebuilding.
        if (drmInitData != audioTrackConfig.drmInitData || metadataGroup2 != audioTrackConfig.metadata) {
            MediaRequestBuilder mediaRequestBuilder = audioTrackConfig.toBuilder();
            mediaRequestBuilder.drmInitData = drmInitData;
            mediaRequestBuilder.metadata = metadataGroup2;
            audioTrackConfig = new AudioTrackConfig(mediaRequestBuilder);
        }
        return super.adjustFormat(audioTrackConfig);
    }
}
