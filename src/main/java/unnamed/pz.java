package unnamed;

/** Receives log lines of a component: b for information, e for errors. */
public interface pz {
    void b(String message);

    void e(String message);
}
