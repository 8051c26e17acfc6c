package unnamed;

public final class SimpleDecoder {
}
