/*
 * Pairs a key with its value; both strings are final and set once.
 */
package unnamed;

/** One Vorbis comment, KEY=value. */
public final class ParcelItemI {
    public final String key;
    public final String value;

    public ParcelItemI(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
