package unnamed;

/** Receives log lines of a component: b for information, e for errors. */
public interface ComponentLogger {
    void b(String message);

    void e(String message);
}
