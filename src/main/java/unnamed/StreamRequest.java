package unnamed;

public final class StreamRequest {
}
