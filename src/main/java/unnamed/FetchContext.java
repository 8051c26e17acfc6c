package unnamed;

/** What a ResponseFactory builds its loader from. */
public interface FetchContext {
}
