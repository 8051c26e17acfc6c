package unnamed;

/** The playback speed list of the player controls: the speeds, their labels and the one in use. */
public final class VideoTrackItem {
    public final AnimatedView owner;
    public final String[] labels;
    public final float[] tracks;
    public int selected;

    public VideoTrackItem(AnimatedView owner, String[] labels, float[] tracks) {
        this.owner = owner;
        this.labels = labels;
        this.tracks = tracks;
    }
}
