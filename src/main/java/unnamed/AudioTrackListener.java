package unnamed;

/** Told on its handler's thread once a released AudioTrack is gone. */
public interface AudioTrackListener {
    void onAudioTrackReleased(Object trackConfig);
}
