package unnamed;

public final class ByteArrays {
}
