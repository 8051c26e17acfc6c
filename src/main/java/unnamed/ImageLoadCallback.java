package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a remote image for a BackgroundImageView. kind 1 is the panel background. The result is
 * shown only while the view still wants the key the load began with; a failure falls back to the
 * placeholder.
 */
public final class ImageLoadCallback extends CustomViewTarget<BackgroundImageView, Drawable> {
    public final String key;
    public final int kind;

    public ImageLoadCallback(BackgroundImageView view, String key, int kind) {
        super(view);
        this.key = key;
        this.kind = kind;
    }

    private boolean current() {
        return this.key != null && this.key.equals(this.view.lastKey);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        if (current()) {
            this.view.setImageDrawable(resource);
            this.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (current()) {
            this.view.setImageResource(this.view.placeholderRes);
            if (this.view.placeholderRes == 0) {
                this.view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
        // The view keeps what it shows until the next result; nothing of the old load is held.
    }
}
