/*
 * Appends every element of an Iterable to an ArrayList, in iteration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ListUtils2 extends CollectionHelpers {
    public static void addAllFromIterable(ArrayList arrayList, Iterable iterable) {
        // These getClass calls throw NullPointerException on a null list or iterable before
        // anything is added.
        arrayList.getClass();
        iterable.getClass();
        // A Collection is added with one addAll call; any other iterable is copied element by
        // element.
        if (iterable instanceof Collection) {
            arrayList.addAll((Collection) iterable);
            return;
        }
        for (Object obj : iterable) {
            arrayList.add(obj);
        }
    }
}
