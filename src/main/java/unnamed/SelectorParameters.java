package unnamed;

public final class SelectorParameters {
}
