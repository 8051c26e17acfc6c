/*
 * Fills a movie detail screen from a JSON details object, using the catalog item's title or rating
 * when the JSON lacks them, and switches between tabbed content pages. Callers must assign details
 * and the info, genre, synopsis and cast text views before calling bindDetails, because it writes
 * to those views directly.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrivik.tv.MainActivity;

import org.json.JSONObject;

public final class MovieDetailsPresenter {
    public final MainActivity activity;
    public final CatalogItem movie;
    public JSONObject details;
    public boolean loaded = true;
    public TextView ratingView;
    public TextView infoView;
    public TextView genreView;
    public TextView synopsisView;
    public TextView castView;
    public TextView statusView;

    public MovieDetailsPresenter(MainActivity activity, CatalogItem movie) {
        this.activity = activity;
        this.movie = movie;
        new ViewFactory(activity);
    }

    /**
     * Walks buttons and pages as parallel arrays, so contentPages needs at least as many entries
     * as tabButtons. With three tabs and selectedIndex 1, page 1 is shown with a selected
     * background and pages 0 and 2 are gone. An index outside the range hides every page.
     */
    public final void selectTab(Button[] tabButtons, View[] contentPages, int selectedIndex) {
        for (int i = 0; i < tabButtons.length; i++) {
            contentPages[i].setVisibility(i == selectedIndex ? View.VISIBLE : View.GONE);
            tabButtons[i].setBackground(LayoutHelper.createButtonBackground(this.activity, i == selectedIndex));
            tabButtons[i].setSelected(i == selectedIndex);
        }
    }

    public final void bindDetails() {
        String title = MetadataUtil.getTitle(this.details);
        CatalogItem catalogItem = this.movie;
        if (title.isEmpty()) {
            title = catalogItem.title;
        }
        HeaderValidator.setTitle(this.activity, title);

        // sem nota nos detalhes, usa a nota do item
        CatalogItem catalogItem2 = this.movie;
        JSONObject metadata = this.details;
        int extractImdbValue = HomePage.ZERO;

        // A normalized score of 0 means no rating was found, so the item's fallback is used
        // instead. Only a positive score is shown; for example, a fallback of 7 puts "7" before
        // certification, duration and quality.
        int extractScore = RatingUtil.normalizeRating(catalogItem2.rawRating, metadata);
        if (extractScore == 0) {
            extractScore = catalogItem2.fallbackRating();
        }
        this.infoView.setText(VodControls.joinNonEmpty(
                extractScore > 0 ? String.valueOf(extractScore) : "",
                HomePage.firstNonEmptyString(this.details, "certification", "age_rating"),
                HomePage.firstNonEmptyString(this.details, "duration"),
                HomePage.firstNonEmptyString(this.details, "quality")
        ));

        this.genreView.setText(HomePage.firstNonEmptyString(this.details, "genre"));

        TextView textView = this.synopsisView;
        String synopsis = MetadataUtil.getSynopsis(this.details);

        textView.setText(synopsis.isEmpty() ? "Sinopse n\u00e3o informada pelo servidor." : MetadataUtil.getSynopsis(this.details));
        String firstNonEmptyString = HomePage.firstNonEmptyString(this.details, "cast", "actors");
        String firstNonEmptyString2 = HomePage.firstNonEmptyString(this.details, "director");
        StringBuilder sb = new StringBuilder();
        // With cast "A, B" and no director the text is "Elenco: A, B". With only a director, the
        // text starts with a line break before the director label.
        sb.append(firstNonEmptyString.isEmpty() ? "" : "Elenco: ".concat(firstNonEmptyString));
        sb.append(firstNonEmptyString2.isEmpty() ? "" : "\nDire\u00e7\u00e3o: ".concat(firstNonEmptyString2));
        this.castView.setText(sb.toString());
    }
}
