package unnamed;

public final class zi0 {
}
