package unnamed;

/** Sends a renderer's events (format changes) on to the player's listener bridge. */
public final class RendererEventDispatcher {
    public final PlayerListenerBridge listener;

    public RendererEventDispatcher(PlayerListenerBridge listener) {
        this.listener = listener;
    }
}
