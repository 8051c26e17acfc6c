package unnamed;

/** One entry of a metadata group (an ID3 frame, ICY info, slow motion data, ...). */
public interface MediaMetadata {
    /** The format of metadata this entry wraps, or null. */
    default AudioTrackConfig getWrappedMetadataFormat() {
        return null;
    }

    /** Adds what this entry says about the media to builder. */
    default void populateMediaMetadata(MediaMetadataBuilder builder) {
    }

    /** The wrapped metadata bytes, or null. */
    default byte[] getWrappedMetadataBytes() {
        return null;
    }
}
