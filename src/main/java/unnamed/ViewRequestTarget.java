package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/**
 * The Glide target of an ImageView. Glide keeps a view's request on the view, so clearing a new
 * target of the same view cancels whatever load was started into it.
 */
public final class ViewRequestTarget extends DrawableImageViewTarget {
    public ViewRequestTarget(ImageView view) {
        super(view);
    }
}
