package unnamed;

/**
 * Audio focus for one player. The real player requests and gives up focus itself once it has the
 * attributes, and holds playback back while focus is lost, so the app is always told to play.
 */
public final class AudioFocusManager {
    public final ExoPlayer2 player;

    public AudioFocusManager(ExoPlayer2 player) {
        this.player = player;
    }

    public final void setAudioAttributes(PlayerAudioAttributes attributes) {
        player.exo.setAudioAttributes(attributes.attributes, true);
    }

    // 1 is "play when ready"; 0 would keep the player from playing and -1 wait for focus.
    public final int updateAudioFocus(int playbackState, boolean playWhenReady) {
        return 1;
    }
}
