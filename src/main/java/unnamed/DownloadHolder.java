/*
 * Holds the views of one episode row built by DownloadQueue, so binding can set the thumbnail,
 * title, details and progress without looking them up. The row view itself is passed to
 * HolderBase.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Episode row of a series panel: thumbnail, title, details and the watched part. */
public final class DownloadHolder extends HolderBase {
    public final ImageView thumbnail;
    public final TextView titleView;
    public final TextView infoView;
    /**
     * Its max is set to 1000 when it is created, so progress is in thousandths of the duration.
     */
    public final ProgressBar progressBar;

    public DownloadHolder(View row, ImageView thumbnail, TextView titleView, TextView infoView, ProgressBar progressBar) {
        super(row);
        this.thumbnail = thumbnail;
        this.titleView = titleView;
        this.infoView = infoView;
        this.progressBar = progressBar;
    }
}
