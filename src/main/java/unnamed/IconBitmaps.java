package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/**
 * Decoded icon bitmaps, shared by the icon drawables so each resource is decoded once. The
 * drawables have no context of their own, so the first ViewFactory hands over the app resources.
 */
public final class IconBitmaps {
    public static Resources resources;
    public static final SparseArray<Bitmap> cache = new SparseArray<>();

    public static void init(Context context) {
        if (resources == null) resources = context.getApplicationContext().getResources();
    }

    public static synchronized Bitmap get(int resId) {
        Bitmap bitmap = cache.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(resources, resId);
            cache.put(resId, bitmap);
        }
        return bitmap;
    }
}
