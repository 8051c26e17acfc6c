/*
 * Applies a bitmap transformation to a GIF drawable. The first frame is wrapped as a pool-backed
 * bitmap resource and run through the wrapped transformation. Both the transformation and its
 * output bitmap are then handed to the frame loader. Disk cache keys, equality and hash all
 * delegate to the wrapped transformation, so wrappers around equal transformations compare equal.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import java.security.MessageDigest;

// Facilitates applying standard image transformations (such as cropping or centering) to GIF formats
public final class GifDrawableTransformation implements Transformation {
    public final Transformation wrapped;

    public GifDrawableTransformation(final Transformation wrapped) {
        NullChecks.checkNotNull(wrapped, "Argument must not be null");
        this.wrapped = wrapped;
    }

    @Override
    public final Resource transform(final Context context, final Resource resource, final int n, final int n2) {
        final GifDrawableResource gifDrawableResource = (GifDrawableResource) resource.get();
        final BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        final Bitmap firstFrame = gifDrawableResource.state.frameLoader.firstFrame;
        final BitmapRef bitmapRef = new BitmapRef(bitmapPool, firstFrame);
        // Transform the first frame with the wrapped transformation and hand both to the frame loader
        final Transformation wrapped = this.wrapped;
        final Resource transformed = wrapped.transform(context, bitmapRef, n, n2);
        // When the transformation returned a different resource, the temporary wrapper around the
        // first frame is recycled; when it returned the same one, it is kept because its bitmap is
        // the result.
        if (bitmapRef != transformed) {
            bitmapRef.recycle();
        }
        final Bitmap bitmap = (Bitmap) transformed.get();
        gifDrawableResource.state.frameLoader.setFrameTransformation(wrapped, bitmap);
        // The same resource is returned; the change is carried by the frame loader's state.
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof GifDrawableTransformation && this.wrapped.equals(((GifDrawableTransformation)object).wrapped);
    }

    @Override
    public final int hashCode() {
        return this.wrapped.hashCode();
    }
}
