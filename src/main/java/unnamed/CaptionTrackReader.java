package unnamed;

/** Reads CEA-608/708 captions from a video stream into its outputs. */
public final class CaptionTrackReader {
    public TrackOutput[] outputs = new TrackOutput[0];
}
