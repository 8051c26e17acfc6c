package unnamed;

/**
 * Holds a model and a signature, both fixed at construction.
 */
public final class EngineKey implements Key {
    public final Model model;
    public final String signature;

    public EngineKey(Model model, int width, int height, String signature) {
        this.model = model;
        this.signature = signature;
    }
}
