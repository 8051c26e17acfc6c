package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Watches the home banner's picture: a new one fades in, and a failed one is forgotten so that
 * showing the same item again retries it.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final HomePage page;

    public ImageLoadListener(HomePage page) {
        this.page = page;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (String.valueOf(model).equals(this.page.lastBackdrop)) {
            this.page.lastBackdrop = "";
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.page.bannerImage.setAlpha(0f);
        this.page.bannerImage.animate().alpha(1f).setDuration(300).start();
        // false lets the target set the picture itself.
        return false;
    }
}
