/*
 * Plays a picked trailer. accept reads the VideoEntry at the given index of videos and releases
 * the activity's current loader. It then stores a new Model for the video's URL in
 * activity.loader, shows its dialog and focuses its web view.
 */
package unnamed;

import com.jalrivik.tv.MainActivity;

import java.util.List;
import java.util.function.IntConsumer;

/** A pick in the trailer list (kind 1): the chosen trailer plays in the trailer popup. */
public final class ChoiceAction implements IntConsumer {
    public final int kind;
    public final MainActivity activity;
    public final List videos;
    public final CatalogItem item;

    public ChoiceAction(MainActivity activity, List videos, CatalogItem item, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.videos = videos;
        this.item = item;
    }

    @Override
    public final void accept(int index) {
        VideoEntry video = (VideoEntry) videos.get(index);
        // Releases the old loader before the field is replaced, so two trailers never stay loaded
        // at once.
        if (activity.loader != null) activity.loader.release();
        Model model = new Model(activity, video.url);
        activity.loader = model;
        model.dialog.show();
        // Focus moves into the web view so key presses reach the page.
        model.webView.requestFocus();
    }
}
