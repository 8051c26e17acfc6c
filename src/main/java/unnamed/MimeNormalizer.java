package unnamed;

public final class MimeNormalizer {
}
