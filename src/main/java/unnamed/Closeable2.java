package unnamed;

/** Releases what a reader holds. */
public interface Closeable2 {
    void cleanup();
}
