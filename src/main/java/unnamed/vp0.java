package unnamed;

/** A media item's source description, wrapped by fg. */
public final class vp0 {
    public final Object source;

    public vp0(Object source) {
        this.source = source;
    }
}
