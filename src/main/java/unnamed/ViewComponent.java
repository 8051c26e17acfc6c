package unnamed;

public final class ViewComponent {
}
