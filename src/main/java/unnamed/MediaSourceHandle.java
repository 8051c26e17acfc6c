package unnamed;

/** A media source as a provider hands it out. */
public interface MediaSourceHandle {
}
