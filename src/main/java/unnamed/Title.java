package unnamed;

/**
 * A text track offered by a renderer, as track selection ranks it: number is its score (the
 * renderer's support for it), and lists of titles sort by their first one's.
 */
public final class Title {
    public final int rendererIndex;
    public final TrackGroupInfo group;
    public final int trackIndex;
    public final SelectorParameters parameters;
    public final int number;

    public Title(int rendererIndex, TrackGroupInfo group, int trackIndex, SelectorParameters parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        // The low three bits are the format support; 4 means handled.
        this.number = support & 7;
    }
}
