/*
 * Holds the card's title, rating and year labels next to the card and its image.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

/** Poster card of a catalog grid. */
public final class PosterHolder extends ViewHolder {
    public final LabelView titleView;
    public final LabelView ratingView;
    public final LabelView yearView;

    public PosterHolder(View card, ImageView image, LabelView titleView, LabelView ratingView, LabelView yearView) {
        // The card and its image are kept by the base ViewHolder.
        super(card, image);
        this.titleView = titleView;
        this.ratingView = ratingView;
        this.yearView = yearView;
    }
}
