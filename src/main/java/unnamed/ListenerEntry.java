package unnamed;

import java.util.HashSet;

/** A listener in a set, with the events it got during the current iteration. */
public final class ListenerEntry {
    public final Object listener;
    public final HashSet<Integer> flags = new HashSet<>();
    public boolean released;
    public boolean needsIterationFinished;

    public ListenerEntry(Object listener) {
        this.listener = listener;
    }
}
