package unnamed;

public final class PostingExecutor {
}
