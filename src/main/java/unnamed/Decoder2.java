package unnamed;

/** Maps a time from one base to another. */
public interface Decoder2 {
    long passthroughLong(long value);
}
