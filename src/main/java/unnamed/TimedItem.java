package unnamed;

/** Something that happened at a time, in milliseconds. */
public final class TimedItem {
    public final long time;

    public TimedItem(long time) {
        this.time = time;
    }
}
