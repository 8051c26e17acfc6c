package unnamed;

/**
 * Holds a model, the requested size and a signature, all fixed at construction; keys with equal
 * parts name the same cached entry.
 */
public final class EngineKey implements Key {
    public final Model model;
    public final int width;
    public final int height;
    public final String signature;

    public EngineKey(Model model, int width, int height, String signature) {
        this.model = model;
        this.width = width;
        this.height = height;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EngineKey)) return false;
        EngineKey other = (EngineKey) o;
        return this.model.equals(other.model) && this.width == other.width && this.height == other.height
                && this.signature.equals(other.signature);
    }

    @Override
    public int hashCode() {
        return ((this.model.hashCode() * 31 + this.width) * 31 + this.height) * 31 + this.signature.hashCode();
    }
}
