package unnamed;

public final class FlagSet {
}
