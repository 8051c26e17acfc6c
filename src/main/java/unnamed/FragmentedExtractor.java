package unnamed;

/** A fragmented MP4 reader's caption tracks, fed from SEI messages. */
public final class FragmentedExtractor {
    public TrackOutput[] captionOutputs = new TrackOutput[0];
}
