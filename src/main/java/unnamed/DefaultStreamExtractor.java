package unnamed;

public final class DefaultStreamExtractor {
}
