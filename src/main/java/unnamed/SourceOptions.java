package unnamed;

/** Options of an event source; the defaults are the values below. */
public final class SourceOptions {
    /** Whether listeners are told on their own handler threads. */
    public boolean postToListenerThreads = true;
}
