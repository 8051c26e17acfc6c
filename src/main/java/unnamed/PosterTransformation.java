package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Fills the poster card: the picture is scaled to cover the decode size and the overflow cut off
 * evenly, so posters of other aspect ratios keep the grid's shape.
 */
public final class PosterTransformation extends BitmapTransformation {
    private static final byte[] ID = "unnamed.PosterTransformation".getBytes(CharsetConstants.UTF_8);

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PosterTransformation;
    }

    @Override
    public int hashCode() {
        return PosterTransformation.class.hashCode();
    }
}
