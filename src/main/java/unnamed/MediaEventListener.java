package unnamed;

/** Told of a media load event of one window's period. */
public interface MediaEventListener {
    void onMediaEvent(int windowIndex, PeriodReference period, LoadDetails details);
}
