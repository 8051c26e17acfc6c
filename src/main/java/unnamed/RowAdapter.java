/*
 * Shows a list of CatalogItems as fixed-width poster cards in a horizontal row. createViewHolder
 * builds each card once: a column holding a rounded poster and a one-line marquee title, with a
 * focus ring drawn as its foreground. onBindViewHolder fills in the item's name, tag and click
 * handler and starts a Glide load into the poster. onViewRecycled cancels that load, so a recycled
 * card does not later show the previous item's poster.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrivik.tv.MainActivity;

import java.util.ArrayList;

/** Horizontal row of poster cards (home rows); a click opens the item's details. */
public class RowAdapter extends RecyclerAdapter {
    public final MainActivity activity;
    public final Context context;
    public final ArrayList items;
    public final int cardWidthDp;

    public RowAdapter(MainActivity activity, ArrayList items, int cardWidthDp) {
        this.activity = activity;
        this.context = activity;
        this.items = items;
        this.cardWidthDp = cardWidthDp;
        // Stable ids keep each card on its item when a reload refills the row.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        CatalogItem item = (CatalogItem) items.get(position);
        // The id combines type and id, so the same id under two types gives two different keys.
        // For example, the key string would be "movie:42" instead of plain "42".
        return (item.type + ":" + item.id).hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public final HolderBase onCreateViewHolder(ViewGroup parent) {
        // The base adapter's single-argument hook is routed to the typed factory below.
        return createViewHolder(parent);
    }

    public CardViewHolder createViewHolder(ViewGroup parent) {
        LinearLayout card = activity.createColumn();
        // The back stack gives the focus back by view id.
        card.setId(android.view.View.generateViewId());
        LayoutHelper.configureFocusableView(card);
        // The ring is set as the foreground so it is painted over the poster. Its 6 dp radius
        // matches the poster's clipped corners.
        card.setForeground(new RoundedBackgroundDrawable(false, LayoutHelper.dpToPx(context, 6.0f), true));
        ImageView poster = new ImageView(context);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster.setBackgroundColor(-16251128);
        LayoutHelper.clipToRoundedOutline(poster, LayoutHelper.dpToPx(context, 6.0f));
        // A height of 0 with weight 1 lets the poster take whatever height the 25 dp title leaves
        // in the card.
        card.addView(poster, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        TextView title = LayoutHelper.createLabel(context, "", 13.0f);
        // One marquee line; it scrolls while the card has focus (always in portrait).
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setMarqueeRepeatLimit(-1);
        card.addView(title, new LinearLayout.LayoutParams(-1, LayoutHelper.dpToPx(context, 25.0f)));
        card.setOnFocusChangeListener(new FocusChangeHandler(this, title, 1));
        // The width comes from the caller's dp value, and the height matches the row.
        BaseLayoutParams params = new BaseLayoutParams(LayoutHelper.dpToPx(context, cardWidthDp), -1);
        params.rightMargin = LayoutHelper.dpToPx(context, 10.0f);
        card.setLayoutParams(params);
        return new CardViewHolder(card, poster, title);
    }

    @Override
    public void onBindViewHolder(HolderBase holder, int position) {
        CardViewHolder card = (CardViewHolder) holder;
        CatalogItem item = (CatalogItem) items.get(position);
        card.title.setText(item.name);
        // A marquee scrolls only while its TextView is selected. The state is set again on each
        // bind because a recycled card may hold focus, and in portrait the title scrolls whether
        // or not the card is focused.
        card.title.setSelected(card.itemView.hasFocus() || LayoutHelper.isPortrait(context));
        card.itemView.setContentDescription(item.name);
        // The item id is kept as the view's tag so other code can find the card for an item.
        card.itemView.setTag(item.id);
        card.itemView.setOnClickListener(new ChannelClickListener(activity, item, 1));
        Glide.with(activity).load(item.posterUrl).centerCrop().into(card.poster);
    }

    @Override
    public void onViewRecycled(HolderBase holder) {
        // Clearing here stops a slow load from landing on the card after it has been rebound to
        // another item.
        Glide.with(activity).clear(((CardViewHolder) holder).poster);
    }
}
