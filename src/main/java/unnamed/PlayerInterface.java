package unnamed;

/** What the app's player views hold: the app's player, ExoPlayer2. */
public interface PlayerInterface {
}
