package unnamed;

/** Receives the system's audio focus changes for one controller. */
public final class AudioFocusHolder {
    public final AudioFocusController controller;

    public AudioFocusHolder(AudioFocusController controller) {
        this.controller = controller;
    }
}
