package unnamed;

public abstract class uf {
}
