package unnamed;

/** Timed metadata as the player reports it to listeners. */
public interface MetadataEntries {
}
