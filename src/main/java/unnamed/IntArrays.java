package unnamed;

public final class IntArrays {
}
