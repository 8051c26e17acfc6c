package unnamed;

/** A Vorbis comment header: its comment strings. */
public final class CryptoHelper {
    public final String[] comments;

    public CryptoHelper(String[] comments) {
        this.comments = comments;
    }
}
