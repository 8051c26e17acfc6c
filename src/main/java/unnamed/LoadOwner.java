package unnamed;

import java.io.IOException;

/** Passes a child source's load errors on to the listener of the source that owns it. */
public final class LoadOwner {
    /** Receives the errors. */
    public interface Dispatcher {
        void deliver(Integer windowIndex, LoadTask id, LoadRequest request, ErrorPolicy data, IOException error, boolean canceled);
    }

    /** The owning source and its dispatcher. */
    public static final class Source {
        public final Dispatcher dispatcher;

        public Source(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }
    }

    public final Source source;

    public LoadOwner(Source source) {
        this.source = source;
    }
}
