package unnamed;

public final class RendererComponent {
}
