package unnamed;

/** An encoder registered for one data type. */
public final class FactoryEntry {
    public final Class type;
    public final DataEncoder factory;

    public FactoryEntry(Class type, DataEncoder factory) {
        this.type = type;
        this.factory = factory;
    }
}
