package unnamed;

/** Told when the work that borrowed from the pool failed or restarted. */
public interface ObjectPool {
    void onError(int code);

    void onReset();
}
