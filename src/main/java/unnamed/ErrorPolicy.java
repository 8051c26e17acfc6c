package unnamed;

/** What a load was for: the kind of data and track, and the media time it covers. */
public interface ErrorPolicy {
}
