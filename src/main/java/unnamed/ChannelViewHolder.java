/*
 * Holds the views of one live channel row so binding code can reach them without lookups. The row
 * and its logo go to the ViewHolder base, and the name, info, number and programme texts and the
 * progress bar are kept here as final fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Live channel row: number, logo (poster), name, current programme and its progress. */
public final class ChannelViewHolder extends ViewHolder {
    public final TextView nameView;
    public final TextView infoView;
    public final TextView numberView;
    public final TextView programView;
    public final ProgressBar progressBar;

    /**
     * The views are passed in already found, so a missing view shows up where the row is built.
     */
    public ChannelViewHolder(View row, ImageView logo, TextView nameView, TextView infoView, TextView numberView, TextView programView, ProgressBar progressBar) {
        super(row, logo);
        this.nameView = nameView;
        this.infoView = infoView;
        this.numberView = numberView;
        this.programView = programView;
        this.progressBar = progressBar;
    }
}
