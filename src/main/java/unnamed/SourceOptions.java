package unnamed;

public final class SourceOptions {
}
