package unnamed;

/** The image loading components registered at start, made once on first use. */
public interface Snapshot {
}
