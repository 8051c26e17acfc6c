package unnamed;

public final class MimeTypeUtil {
}
