/*
 * Multimap whose per-key collections live in backingMap, which must be empty at construction or an
 * IllegalArgumentException is thrown. asMap builds its view lazily, matching a navigable, sorted
 * or plain backing map, and caches it in cachedAsMap. totalSize counts entries and returns to 0 in
 * clearAll.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.SortedMap;

/** A list multimap backed by the given, initially empty map. */
public final class ListMultimapImpl extends AbstractMapMultimap implements Serializable {

  public transient int totalSize;
  /**
   * factory must be assigned before newList is called.
   */
  public transient ArrayListSupplier factory;
  public final transient Map backingMap;

  public ListMultimapImpl(Map backingMap) {
    super(0);
    if (!backingMap.isEmpty()) {
        throw new IllegalArgumentException();
    }
    this.backingMap = (Map) backingMap;
  }

  @Override
  public final Map asMap() {
    Map map = cachedAsMap;
    if (map != null) {
      return map;
    }
    MapView result;
    Map map2 = this.backingMap;
    if (map2 instanceof NavigableMap) {
      result = new NavigableAsMapView(this, (NavigableMap) map2);
    } else if (map2 instanceof SortedMap) {
      result = new SubSortedMap(this, (SortedMap) map2);
    } else {
      result = new MapView(this, map2);
    }
    cachedAsMap = result;
    return result;
  }

  public final void clearAll() {
    Map map = this.backingMap;
    // Each value collection is emptied before the map is cleared, so a collection obtained earlier
    // is also left empty.
    for (Collection collection : (Collection<Collection>) map.values()) {
      collection.clear();
    }
    map.clear();
    this.totalSize = 0;
  }

  public final Collection newList() {
    return (List) factory.get();
  }
}
