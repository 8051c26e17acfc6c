package unnamed;

public final class StreamHandle {
}
