package unnamed;

public final class PlayerComponent {
}
