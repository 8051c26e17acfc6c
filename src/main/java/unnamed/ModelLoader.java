package unnamed;

/** Says which models it can load, and for one of them the key and fetcher of its data. */
public interface ModelLoader {
    boolean handles(Object model);

    /** Null when this loader declines the model at this size. */
    LoadContext buildLoadData(Object model, int width, int height, LoadOptions options);
}
