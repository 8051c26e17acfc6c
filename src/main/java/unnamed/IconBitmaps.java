package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/**
 * Decoded icon bitmaps, shared by the icon drawables so each resource is decoded once. The
 * drawables have no context of their own, so the app context the Application keeps is used.
 */
public final class IconBitmaps {
    public static Resources resources;
    public static final SparseArray<Bitmap> cache = new SparseArray<>();

    public static synchronized Bitmap get(int resId) {
        if (resources == null) resources = ToastHelper.context.getResources();
        Bitmap bitmap = cache.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(resources, resId);
            cache.put(resId, bitmap);
        }
        return bitmap;
    }
}
