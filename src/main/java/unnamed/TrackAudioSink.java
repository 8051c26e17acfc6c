package unnamed;

import java.util.concurrent.ExecutorService;

/** The shared thread that releases AudioTracks; the last user shuts it down. */
public final class TrackAudioSink {
    public static final Object lock = new Object();
    public static int refCount;
    public static ExecutorService executor;
}
