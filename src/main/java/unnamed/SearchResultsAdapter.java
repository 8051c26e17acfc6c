/*
 * One adapter class with two layouts, selected by kind. owner is cast to SearchScreen for kind 0
 * and to EpisodesPanel for kind 1. items() picks the backing list, and every count, id and bind
 * reads through that same choice. Cards and season rows are built in onCreateViewHolder and filled
 * in onBindViewHolder, where each row gets a click listener for its own action and a KeyHandler
 * for D-pad keys.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrivik.tv.MainActivity;

import java.util.List;

/**
 * Kind 0 shows a SearchScreen's results as poster cards; kind 1 lists an EpisodesPanel's seasons,
 * the current one selected. Both hand D-pad keys to KeyHandler (kinds 0 and 4).
 */
public final class SearchResultsAdapter extends RecyclerView.Adapter<HolderBase> {
    public final Object owner;
    public final int kind;

    public SearchResultsAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final List items() {
        // For seasons the list is the shown item's episodeKeys, and each entry is a season name
        // string.
        return kind == 0 ? ((SearchScreen) owner).results : ((EpisodesPanel) owner).item.episodeKeys;
    }

    @Override
    public int getItemCount() {
        // The null check prevents items() from dereferencing a panel that has no item yet, in
        // which case an empty list is shown. Kind 0 has no such guard.
        return kind == 1 && ((EpisodesPanel) owner).item == null ? 0 : items().size();
    }

    /** Search results keep stable ids so a refreshed grid does not lose the focused card. */
    @Override
    public long getItemId(int position) {
        Object value = items().get(position);
        // Results use the same type:id key as RowAdapter. Seasons use their string's hash, so two
        // equal season names would share an id.
        return kind == 0 ? (((CatalogItem) value).type + ":" + ((CatalogItem) value).id).hashCode() : value.hashCode();
    }

    @Override
    public HolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        if (kind == 0) {
            SearchScreen screen = (SearchScreen) owner;
            MainActivity activity = screen.activity;
            FrameLayout card = new FrameLayout(activity);
            ViewFactory.applyRoundedBackground(card, false, screen.scaledSize(6f));
            card.setClipToOutline(true);
            // Height is 1.5 times a fifth of the scaled 1150. If scaledSize returns 1150, that is
            // 230 × 1.5 = 345 px.
            int width = screen.scaledSize(1150f) / 5;
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, Math.round(width * 1.5f));
            card.setLayoutParams(params);
            ImageView poster = new ImageView(activity);
            poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
            card.addView(poster, new FrameLayout.LayoutParams(-1, -1));
            TextView title = screen.createLabel(18, -1, "");
            title.setMaxLines(2);
            title.setBackgroundColor(0xb3000000);
            title.setPadding(screen.scaledSize(6f), screen.scaledSize(4f), screen.scaledSize(6f), screen.scaledSize(4f));
            // Matches the card's width, wraps its height and uses gravity 80 (bottom), so up to
            // two title lines sit over the lower edge of the poster.
            card.addView(title, new FrameLayout.LayoutParams(-1, -2, 80));
            return new SearchResultHolder(card, poster, title);
        }
        EpisodesPanel panel = (EpisodesPanel) owner;
        TextView label = panel.uiFactory.createText("", 16f, -1);
        ViewFactory.applyRoundedBackground(label, false, panel.uiFactory.dp(8f));
        label.setPadding(panel.uiFactory.dp(14f), 0, panel.uiFactory.dp(14f), 0);
        label.setLayoutParams(new RecyclerView.LayoutParams(-1, panel.uiFactory.dp(44f)));
        return new EpisodeHolder(label);
    }

    @Override
    public void onBindViewHolder(HolderBase holder, int position) {
        if (kind == 0) {
            SearchScreen screen = (SearchScreen) owner;
            SearchResultHolder card = (SearchResultHolder) holder;
            CatalogItem item = (CatalogItem) screen.results.get(position);
            card.titleView.setText(item.title);
            card.itemView.setContentDescription(item.title);
            // The tag gets a "search-result-" prefix so it can be told apart from other tagged
            // views by its text.
            card.itemView.setTag("search-result-" + item.id);
            Glide.with(screen.activity).load(item.imageUrl).centerCrop().into(card.poster);
            card.itemView.setOnClickListener(new OverlayClickListener(item, screen.activity, 2));
            // A listener is attached on every bind because the holder may have been recycled from
            // another position. Kind 0 selects the result-grid key handling.
            card.itemView.setOnKeyListener(new KeyHandler(this, card, 0));
            return;
        }
        EpisodesPanel panel = (EpisodesPanel) owner;
        EpisodeHolder row = (EpisodeHolder) holder;
        String season = (String) panel.item.episodeKeys.get(position);
        row.label.setText("Temporada " + season);
        // Only the row equal to the panel's current season shows as selected. Rows are compared
        // with equals, not by identity.
        row.label.setSelected(season.equals(panel.season));
        row.label.setTag("series-season-" + season);
        row.label.setOnClickListener(new OverlayClickListener(panel, season, 3));
        // Kind 4 selects the season-list key handling in KeyHandler.
        row.label.setOnKeyListener(new KeyHandler(this, row, 4));
    }
}
