package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.jalrivik.tv.MainActivity;

import java.util.List;
import java.util.function.IntConsumer;

/** A pick in the trailer list (kind 1): the trailer opens in the app that shows its address. */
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
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.url)));
        } catch (ActivityNotFoundException e) {
            activity.toast("Nenhum aplicativo para abrir o trailer de " + item.name + ".");
        }
    }
}
