package unnamed;

import java.util.NavigableMap;

/** The sorted map view over a navigable backing map. */
public final class NavigableAsMapView extends SubSortedMap {
    public NavigableAsMapView(ListMultimapImpl multimap, NavigableMap map) {
        super(multimap, map);
    }
}
