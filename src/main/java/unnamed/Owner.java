package unnamed;

/** Provides the disk cache to decode jobs. */
public interface Owner {
}
