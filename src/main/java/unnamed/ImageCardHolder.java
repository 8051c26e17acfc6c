/*
 * Keeps the card's ImageView, which is also the holder's root view, as a typed field.
 */
package unnamed;

import android.widget.ImageView;

/** Holder of an image-only card. */
public final class ImageCardHolder extends HolderBase {
    public final ImageView image;

    public ImageCardHolder(ImageView image) {
        super(image);
        this.image = image;
    }
}
