package unnamed;

/** Runs load tasks on a background thread. */
public interface Loader {
}
