package unnamed;

/** The surface holder part of a component bundle. */
public interface ViewComponent {
}
