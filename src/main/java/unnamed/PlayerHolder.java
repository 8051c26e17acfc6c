package unnamed;

/** Carries the player whose media metadata changed. */
public final class PlayerHolder {
    public final PlayerImpl player;

    public PlayerHolder(PlayerImpl player) {
        this.player = player;
    }
}
