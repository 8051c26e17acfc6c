package unnamed;

/** Connects renderer events to the player that owns the renderers. */
public final class PlayerListenerBridge {
    public final PlayerImpl player;

    public PlayerListenerBridge(PlayerImpl player) {
        this.player = player;
    }
}
