package unnamed;

public final class Delegate {
}
