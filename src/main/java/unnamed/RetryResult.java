package unnamed;

public final class RetryResult {
}
