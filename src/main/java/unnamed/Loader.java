package unnamed;

public final class Loader {
}
