package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Holder of a poster card: the poster over a one-line title. */
public final class CardViewHolder extends HolderBase {
    public final ImageView poster;
    public final TextView title;

    public CardViewHolder(View itemView, ImageView poster, TextView title) {
        super(itemView);
        this.poster = poster;
        this.title = title;
    }
}
