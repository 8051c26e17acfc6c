package unnamed;

public final class RetryEntry {
}
