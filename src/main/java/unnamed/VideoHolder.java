package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Video card of a videos row: thumbnail and title inside the focusable card. */
public final class VideoHolder extends HolderBase {
    public final View card;
    public final ImageView image;
    public final TextView titleView;

    public VideoHolder(View card, ImageView image, TextView titleView) {
        super(card);
        this.card = card;
        this.image = image;
        this.titleView = titleView;
    }
}
