package unnamed;

/** A track list of the player controls' settings menu; animated is the controls it belongs to. */
public final class TrackItemHolder {
    public final AnimatedView animated;

    public TrackItemHolder(AnimatedView animated) {
        this.animated = animated;
    }
}
