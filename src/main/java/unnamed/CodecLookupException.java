package unnamed;

/** The device's codec list could not be read. */
public final class CodecLookupException extends Exception {
    public CodecLookupException(Throwable cause) {
        super("Failed to query underlying media codecs", cause);
    }
}
