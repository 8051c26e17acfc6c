/*
 * Holds one track's format as immutable fields copied from a MediaRequestBuilder, and turns it
 * back into a builder so a changed copy can be made. toString gives a one-line summary.
 */
package unnamed;

/** The format of one track: MIME type, language, video size, audio layout and bitrate. */
public final class AudioTrackConfig {
    public final String id;
    public final String label;
    public final String language;
    public final String mimeType;
    public final String sampleMimeType;
    public final int bitrate;
    /** Tracks rank by bitrate. */
    public final int priority;
    public final int width;
    public final int height;
    public final int channelCount;
    public final int sampleRate;
    public final int cueFormat;
    public final long subsampleOffsetUs;
    public final DrmInitData drmInitData;
    public final MetadataGroup metadata;

    public AudioTrackConfig(MediaRequestBuilder b) {
        this.id = b.id;
        this.label = b.label;
        this.language = b.language;
        this.mimeType = b.mimeType;
        // Filled from the builder's mimeType, so sampleMimeType and mimeType always hold the same
        // value.
        this.sampleMimeType = b.mimeType;
        this.bitrate = b.bitrate;
        this.priority = b.bitrate;
        this.width = b.width;
        this.height = b.height;
        this.channelCount = b.channelCount;
        this.sampleRate = b.sampleRate;
        this.cueFormat = b.cueFormat;
        // The builder's offset becomes subsampleOffsetUs. BaseFilter shifts it, but leaves a value
        // of Long.MAX_VALUE as it is.
        this.subsampleOffsetUs = b.offset;
        this.drmInitData = b.drmInitData;
        this.metadata = b.metadata;
    }

    /**
     * Copies back every field but sampleMimeType and priority, which the constructor rebuilds from
     * mimeType and bitrate, so new AudioTrackConfig(f.toBuilder()) matches f field by field.
     * drmInitData and metadata are shared as the same objects, not copied.
     */
    public MediaRequestBuilder toBuilder() {
        MediaRequestBuilder b = new MediaRequestBuilder();
        b.id = this.id;
        b.label = this.label;
        b.language = this.language;
        b.mimeType = this.mimeType;
        b.bitrate = this.bitrate;
        b.width = this.width;
        b.height = this.height;
        b.channelCount = this.channelCount;
        b.sampleRate = this.sampleRate;
        b.cueFormat = this.cueFormat;
        b.offset = this.subsampleOffsetUs;
        b.drmInitData = this.drmInitData;
        b.metadata = this.metadata;
        return b;
    }

    @Override
    public String toString() {
        return "Format(" + this.id + ", " + this.label + ", " + this.mimeType + ", " + this.bitrate + ", " + this.language
                + ", [" + this.width + ", " + this.height + "], [" + this.channelCount + ", " + this.sampleRate + "])";
    }
}
