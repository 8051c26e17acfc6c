package unnamed;

/** The renderer part of a component bundle. */
public interface RendererComponent {
}
