package unnamed;

import android.view.View;
import android.widget.ImageView;

/** Row of a catalog content list; poster is the image a paused screen releases. */
public class ViewHolder extends HolderBase {
    public final ImageView poster;

    public ViewHolder(View itemView, ImageView poster) {
        super(itemView);
        this.poster = poster;
    }
}
