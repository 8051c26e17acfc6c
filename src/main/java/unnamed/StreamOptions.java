package unnamed;

/** How a stream is to be opened (timeouts, headers). */
public interface StreamOptions {
}
