package unnamed;

/** Runs image loads and hands out their results. */
public interface Dispatcher {
}
