package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Holder of a trailer card: thumbnail over a title. */
public final class CardHolder extends HolderBase {
    public final ImageView image;
    public final TextView title;

    public CardHolder(View itemView, ImageView image, TextView title) {
        super(itemView);
        this.image = image;
        this.title = title;
    }
}
