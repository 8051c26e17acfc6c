/*
 * Holds the poster image and title label that SearchResultsAdapter creates for each search result
 * card and fills in when binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Poster card of the search results grid. */
public final class SearchResultHolder extends HolderBase {
    public final ImageView poster;
    public final TextView titleView;

    public SearchResultHolder(View card, ImageView poster, TextView titleView) {
        super(card);
        this.poster = poster;
        this.titleView = titleView;
    }
}
