package unnamed;

/** Hears about events of an event source. */
public interface SourceListener {
}
