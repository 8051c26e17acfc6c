package unnamed;

import android.widget.TextView;
import com.jalrivik.tv.MainActivity;

/** The details of one catalog item; genre and year arrive later from the item's info request. */
public final class DetailsScreen {
    public final MainActivity host;
    public final TextView infoView;
    public boolean closed;
    public String genre = "";
    public String year = "";

    public DetailsScreen(MainActivity host, TextView infoView) {
        this.host = host;
        this.infoView = infoView;
    }

    /** Shows year and genre as "2021 • Drama", leaving out what is unknown. */
    public void updateInfo() {
        String text = this.year.isEmpty() ? this.genre : this.genre.isEmpty() ? this.year : this.year + " • " + this.genre;
        this.infoView.setText(text);
    }
}
