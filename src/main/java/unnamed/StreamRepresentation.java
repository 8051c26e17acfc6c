package unnamed;

/** One encoding of a stream that segments are fetched for. */
public interface StreamRepresentation {
}
