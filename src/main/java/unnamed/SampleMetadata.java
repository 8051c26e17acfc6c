package unnamed;

/** How a sample is encrypted: mode, key and the clear/encrypted block pattern. */
public interface SampleMetadata {
}
