package unnamed;

public final class StreamOptions {
}
