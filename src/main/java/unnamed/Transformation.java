package unnamed;

import android.content.Context;

/** Turns a resource into another of the given size; its disk key names the change. */
public interface Transformation extends Key {
    Resource transform(Context context, Resource resource, int width, int height);
}
