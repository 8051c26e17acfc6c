package unnamed;

/** A shared marker instance; reading MainActivity.defaults makes sure the activity class is loaded. */
public final class ActivityConstants {
    public final int kind;

    public ActivityConstants(int kind) {
        this.kind = kind;
    }
}
