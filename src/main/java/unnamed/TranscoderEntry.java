package unnamed;

/** A transcoder registered for one source type to one target type. */
public final class TranscoderEntry {
    public final Class sourceType;
    public final Class targetType;
    public final Transcoder transcoder;

    public TranscoderEntry(Class sourceType, Class targetType, Transcoder transcoder) {
        this.sourceType = sourceType;
        this.targetType = targetType;
        this.transcoder = transcoder;
    }
}
