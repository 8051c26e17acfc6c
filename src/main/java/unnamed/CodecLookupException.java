package unnamed;

public final class CodecLookupException {
}
