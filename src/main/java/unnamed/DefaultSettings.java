package unnamed;

/** Track selection defaults: the order for sizes and scores, and the audio attributes to use. */
public final class DefaultSettings {
    public static final SortOrder ORDER = new SortOrder(false);
    public final Object audioAttributes = new android.media.AudioAttributes.Builder().build();

    public final DefaultSettings toPlatform() {
        return this;
    }
}
