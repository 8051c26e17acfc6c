package unnamed;

/** The player an audio focus controller commands. */
public final class AudioPlayerRef {
    public final AudioPlayerCore core;

    public AudioPlayerRef(AudioPlayerCore core) {
        this.core = core;
    }
}
