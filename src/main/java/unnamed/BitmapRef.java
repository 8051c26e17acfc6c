/*
 * Wraps a Bitmap as a Resource whose size comes from HashUtils and whose recycle returns it to
 * Glide's BitmapPool.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/** A bitmap as a Resource; recycling puts it back in Glide's pool for reuse. */
public final class BitmapRef implements Resource {
    public final BitmapPool pool;
    public final Bitmap bitmap;

    public BitmapRef(BitmapPool pool, Bitmap bitmap) {
        this.pool = pool;
        this.bitmap = bitmap;
    }

    @Override
    public Object get() {
        return this.bitmap;
    }

    @Override
    public Class getResourceClass() {
        return Bitmap.class;
    }

    @Override
    public int getSize() {
        return HashUtils.getBitmapSize(this.bitmap);
    }

    @Override
    public void recycle() {
        // Hands the bitmap to the pool rather than freeing it, so nothing should keep using it
        // afterwards.
        this.pool.put(this.bitmap);
    }
}
