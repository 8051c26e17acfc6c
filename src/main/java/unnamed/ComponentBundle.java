/*
 * Holds a player, a renderer and a view component together as one group, each set once in the
 * constructor.
 */
package unnamed;

public final class ComponentBundle {
    public final PlayerComponent player;
    public final RendererComponent renderer;
    public final ViewComponent surfaceHolder;

    public ComponentBundle(PlayerComponent playerComponent, RendererComponent rendererComponent, ViewComponent viewComponent) {
        this.player = playerComponent;
        this.renderer = rendererComponent;
        this.surfaceHolder = viewComponent;
    }
}
