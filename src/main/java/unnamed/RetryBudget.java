package unnamed;

public final class RetryBudget {
}
