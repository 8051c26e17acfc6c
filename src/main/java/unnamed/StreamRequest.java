package unnamed;

/** What to open: the address and range of a stream. */
public interface StreamRequest {
}
