package unnamed;

import java.util.Map;

/** A map view whose delegate subclasses read as a narrower map type. */
public class WrappedMap extends MapView {
    public final Map delegate;

    public WrappedMap(ListMultimapImpl multimap, Map delegate) {
        super(multimap, delegate);
        this.delegate = delegate;
    }
}
