package unnamed;

/**
 * The player as audio focus sees it: whether it should play, and the focus command (1 play,
 * 0 pause for a while, -1 pause) with the reason it came for.
 */
public final class AudioPlayerCore {
    public final ExoPlayer2 player;
    public boolean playWhenReady;

    public AudioPlayerCore(ExoPlayer2 player) {
        this.player = player;
    }

    public final boolean currentState() {
        return playWhenReady;
    }

    public final void executeCommand(int command, int reason, boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        player.setPlayWhenReady(playWhenReady && command == 1);
    }
}
