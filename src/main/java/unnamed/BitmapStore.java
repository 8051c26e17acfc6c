package unnamed;

import android.graphics.Bitmap;

/** Gives bitmaps to a decoder and takes them back when it is done. */
public interface BitmapStore {
    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    /** For when no reusable bitmap fits. */
    Bitmap createBitmapFallback(int width, int height, Bitmap.Config config);

    void recycle(Bitmap bitmap);
}
