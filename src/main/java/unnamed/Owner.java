package unnamed;

public final class Owner {
}
