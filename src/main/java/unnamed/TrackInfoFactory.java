package unnamed;

/** Builds the track entries of one group for a renderer, from each track's support level. */
public interface TrackInfoFactory {
    ImmutableObjectArrayList buildTracks(int rendererIndex, TrackGroupInfo group, int[] support);
}
