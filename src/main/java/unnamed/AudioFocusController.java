package unnamed;

import android.media.AudioManager;

/**
 * Audio focus for the player: the request it holds, the player it commands and the focus state
 * (1 none, 2 held, 3 lost for a while, 4 ducked).
 */
public final class AudioFocusController {
    public final AudioManager audioManager;
    public AudioPlayerRef player;
    public Request request;
    public int focusState = 1;

    public AudioFocusController(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public final void setFocusState(int state) {
        focusState = state;
    }

    @SuppressWarnings("deprecation")
    public final void abandonFocus() {
        if (focusState != 1) {
            audioManager.abandonAudioFocus(null);
        }
        request = null;
    }

    /** A focus request; maxDurationS 1 means transient, so a loss pauses instead of ducking. */
    public static final class Request {
        public final int maxDurationS;

        public Request(int maxDurationS) {
            this.maxDurationS = maxDurationS;
        }
    }
}
