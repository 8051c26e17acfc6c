package unnamed;

public final class rm0 {
}
