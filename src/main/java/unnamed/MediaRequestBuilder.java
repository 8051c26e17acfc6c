package unnamed;

/** Mutable fields for an AudioTrackConfig (a track format); unset values are null or -1. */
public final class MediaRequestBuilder {
    public String id;
    public String label;
    public String language;
    public String mimeType;
    public int bitrate = -1;
    public int width = -1;
    public int height = -1;
    public int channelCount = -1;
    public int sampleRate = -1;
    /** How new cues replace earlier ones. */
    public int cueFormat;
    /** Offset added to sample times; Long.MAX_VALUE means the samples carry absolute times. */
    public long offset;
    public DrmInitData drmInitData;
    public MetadataGroup metadata;
}
