package unnamed;

/** The player part of a component bundle. */
public interface PlayerComponent {
}
