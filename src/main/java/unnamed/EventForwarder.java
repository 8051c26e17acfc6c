package unnamed;

/** Passes a child source's format and discard events on to its owner's listener. */
public final class EventForwarder {
    /** Hears the forwarded events. */
    public interface Listener {
        void onFormatChanged(int windowIndex, MediaPeriodId id, ErrorPolicy data);

        void onDataDiscarded(int windowIndex, MediaPeriodId id, ErrorPolicy data);
    }

    /** The owning source and its listener. */
    public static final class Owner {
        public final Listener listener;

        public Owner(Listener listener) {
            this.listener = listener;
        }
    }

    public final Owner owner;

    public EventForwarder(Owner owner) {
        this.owner = owner;
    }
}
