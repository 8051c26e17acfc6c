/*
 * Builds and binds the cards of one row of videos in a RecyclerView. onCreateViewHolder makes a
 * rounded, clipped card with a full-size cropped image and a title bar of up to two lines at its
 * bottom. onBindViewHolder fills the title from items and wires the card's click, key and focus
 * handlers. Binding casts each entry, so items must hold only VideoEntry objects.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards of one videos row. items holds the part of the row shown so far; VideoRowHolder swaps in
 * longer lists as the user pages right. OK on a card opens the video's menu (ChannelPickListener's
 * default kind).
 */
public final class VideoAdapter extends RecyclerView.Adapter<HolderBase> {
    public final ChannelListView listView;
    public final VideoRowHolder rowHolder;
    public List items = new ArrayList();

    public VideoAdapter(ChannelListView listView, VideoRowHolder rowHolder) {
        this.listView = listView;
        this.rowHolder = rowHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public HolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout card = new FrameLayout(listView.activity);
        ViewFactory.applyRoundedBackground(card, false, listView.dp(8f));
        card.setClipToOutline(true);
        // Cards are 360 dp wide in a next row and 380 dp otherwise. The height of -1
        // (MATCH_PARENT) takes the row's full height.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(listView.dp(rowHolder.isNextRow ? 360f : 380f), -1);
        params.setMargins(listView.dp(6f), 0, listView.dp(6f), 0);
        card.setLayoutParams(params);
        ImageView image = new ImageView(listView.activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(image, new FrameLayout.LayoutParams(-1, -1));
        TextView title = listView.createLabel("", 17f, -1);
        title.setMaxLines(2);
        // 0xb3 is 179 of 255 alpha, so the bar is mostly opaque black behind the title.
        title.setBackgroundColor(0xb3000000);
        title.setPadding(listView.dp(8f), listView.dp(4f), listView.dp(8f), listView.dp(4f));
        // -2 is WRAP_CONTENT and 80 is Gravity.BOTTOM, so the title bar sits on the card's bottom
        // edge over the image.
        card.addView(title, new FrameLayout.LayoutParams(-1, -2, 80));
        return new VideoHolder(card, image, title);
    }

    @Override
    public void onBindViewHolder(HolderBase holder, int position) {
        VideoHolder card = (VideoHolder) holder;
        VideoEntry video = (VideoEntry) items.get(position);
        // A video with an empty type shows only its title. Otherwise the type goes on a second
        // line, which the two-line limit leaves room for.
        card.titleView.setText(video.type.isEmpty() ? video.title : video.title + "\n" + video.type);
        card.card.setContentDescription(video.title);
        card.card.setFocusable(true);
        // The menu's order is the pick listener's: 0 description, 1-3 the saved lists, 4 play.
        card.card.setOnClickListener(view -> ChoiceDialogs.showChoice(listView.activity, video.title,
                new String[] {"Descri\u00e7\u00e3o", "Favoritos", "Assistir mais tarde", "Hist\u00f3rico", "Assistir"},
                "play", 0, new ChannelPickListener(listView, video, 4)));
        card.card.setOnKeyListener(new KeyHandler(this, card, 6));
        card.card.setOnFocusChangeListener(new FocusChangeHandler(this, card, 4));
    }
}
