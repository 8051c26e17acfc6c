/*
 * Carries a message and a cause for malformed media; both static factories only call the
 * constructor, so callers such as OggPageHeader may use either one.
 */
package unnamed;

/** Malformed media: the parser met data it cannot read. */
public final class ParserException extends NativeDecodeException {
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParserException create(String message, Throwable cause) {
        return new ParserException(message, cause);
    }

    public static ParserException createException(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}
