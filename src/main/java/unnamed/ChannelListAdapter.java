/*
 * Builds and fills the rows of the live channel list shown by LiveTvScreen. createHolder lays out
 * one row per holder: a position number, a logo image, and a column with the channel name, the
 * current programme and a progress bar. bindHolder fills that row for one list item, marks it
 * selected by comparing it with the host's currentChannel, and attaches click, focus, key and
 * long-click listeners. bindProgramInfo reads the host's scheduleCache to show what is airing now
 * and how far through it is. All sizes come from the host's ViewFactory scale, and the row height
 * is kept in itemHeight so applySize can reset it on reused holders.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jalrivik.tv.MainActivity;

import j$.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChannelListAdapter extends BaseListAdapter {
    public final LiveTvScreen host;

    public ChannelListAdapter(LiveTvScreen liveTvScreen) {
        // Objects.requireNonNull throws a NullPointerException if the host has no activity yet,
        // before BaseListAdapter receives it.
        super(Objects.requireNonNull(liveTvScreen.activity), new ChannelCallback(liveTvScreen, 1));
        this.host = liveTvScreen;
        // Row height in pixels, used for new rows in createHolder and again by applySize for rows
        // being reused.
        this.itemHeight = liveTvScreen.scale.dp(77.0f);
    }

    @Override
    public final HolderBase createHolder(ViewGroup viewGroup) {
        LiveTvScreen liveTvScreen = this.host;
        MainActivity mainActivity = liveTvScreen.activity;
        LinearLayout row = mainActivity.newRow();
        ViewFactory viewFactory = liveTvScreen.scale;
        row.setPadding(viewFactory.dp(10.0f), viewFactory.dp(7.0f), viewFactory.dp(15.0f), viewFactory.dp(7.0f));
        ViewFactory.applyRoundedBackground(row, false, viewFactory.dp(12.0f));
        row.setBackground(new RoundedBackground2(viewFactory.dp(12.0f), -15066335));
        ViewGroup.MarginLayoutParams baseLayoutParams = new BaseLayoutParams(-1, this.itemHeight);
        baseLayoutParams.bottomMargin = viewFactory.dp(6.0f);
        row.setLayoutParams(baseLayoutParams);
        LabelView numberLabel = viewFactory.createText("", 17.0f, -16221959);
        // The number gets a fixed 32dp and the logo a fixed 57dp; the text column added last has
        // zero width and weight 1, so it takes whatever width is left.
        row.addView(numberLabel, new LinearLayout.LayoutParams(viewFactory.dp(32.0f), -1));
        ImageView imageView = new ImageView(mainActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        row.addView(imageView, new LinearLayout.LayoutParams(viewFactory.dp(57.0f), -1));
        LinearLayout column = mainActivity.createColumn();
        column.setGravity(16);
        column.setPadding(viewFactory.dp(12.0f), 0, 0, 0);
        LabelView nameLabel = viewFactory.createText("", 19.0f, -1);
        column.addView(nameLabel, new LinearLayout.LayoutParams(-1, viewFactory.dp(26.0f)));
        LabelView programLabel = viewFactory.createText("", 16.0f, -5263174);
        column.addView(programLabel, new LinearLayout.LayoutParams(-1, viewFactory.dp(22.0f)));
        ProgressBar progressBar = new ProgressBar(mainActivity, null, android.R.attr.progressBarStyleHorizontal);
        // A range of 0 to 1000 lets bindProgramInfo set the elapsed share in thousandths directly.
        progressBar.setMax(1000);
        progressBar.setProgressTintList(ColorStateList.valueOf(-16221959));
        progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(-12434612));
        column.addView(progressBar, new LinearLayout.LayoutParams(-1, viewFactory.dp(3.0f)));
        row.addView(column, new LinearLayout.LayoutParams(0, -1, 1.0f));
        return new ChannelViewHolder(row, imageView, nameLabel, viewFactory.createText("", 12.0f, -1), numberLabel, programLabel, progressBar);
    }

    @Override
    public final void applySize(ViewHolder viewHolder) {
        viewHolder.itemView.getLayoutParams().height = this.itemHeight;
    }

    @Override
    public final void bindHolder(ViewHolder viewHolder, int i) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) viewHolder;
        CatalogItem catalogItem = ((ListItem) this.items.get(i)).item;
        channelViewHolder.nameView.setText(catalogItem.name);
        // Shows the 1-based position in the list, not a channel number taken from the item.
        channelViewHolder.numberView.setText(String.valueOf(i + 1));
        bindProgramInfo(channelViewHolder, catalogItem);
        View view = channelViewHolder.itemView;
        // The tag holds the item id, and the selected flag is true only when the host's
        // currentChannel has the same id; a null currentChannel leaves every row unselected.
        view.setTag(catalogItem.id);
        view.setContentDescription(catalogItem.name);
        LiveTvScreen liveTvScreen = this.host;
        ViewFactory viewFactory = liveTvScreen.scale;
        CatalogItem currentChannel = liveTvScreen.currentChannel;
        view.setSelected(currentChannel != null && currentChannel.id.equals(catalogItem.id));
        view.setOnClickListener(new ChannelClickListener(this, catalogItem, 6));
        view.setOnFocusChangeListener(new ChannelFocusListener(this, channelViewHolder, catalogItem, 0));
        view.setOnKeyListener(new KeyHandler(this, channelViewHolder, 2));
        view.setOnLongClickListener(new ChannelLongClickListener(this, catalogItem));
        // Glide loads the logo at a 60dp square size into the holder's poster image, without the
        // fade animation.
        com.bumptech.glide.Glide.with(liveTvScreen.activity).load(catalogItem.logoUrl).override(viewFactory.dp(60.0f), viewFactory.dp(60.0f)).fitCenter().dontAnimate().into(channelViewHolder.poster);
    }

    public final void bindProgramInfo(ChannelViewHolder channelViewHolder, CatalogItem catalogItem) {
        // The cache maps a channel id to a JSONArray of schedule entries; with no array the loop
        // is skipped and the row shows the fallback text with zero progress.
        JSONArray jSONArray = (JSONArray) this.host.scheduleCache.get(catalogItem.id);
        long nowSeconds = System.currentTimeMillis() / 1000;
        long currentStart = 0;
        long currentEnd = 0;
        JSONObject jSONObject = null;
        if (jSONArray != null) {
            long nextStart = Long.MAX_VALUE;
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject entry = jSONArray.optJSONObject(i);
                if (entry != null) {
                    long start = TimeSlot.readTimestamp("start_timestamp", entry);
                    long end = TimeSlot.readTimestamp("stop_timestamp", entry);
                    // If stop_timestamp reads as 0, end_timestamp is tried instead.
                    if (end == 0) {
                        end = TimeSlot.readTimestamp("end_timestamp", entry);
                    }
                    // Entries without a positive start, or with an end not after the start, are
                    // ignored; this also keeps currentEnd - currentStart positive for the division
                    // below.
                    if (start > 0 && end > start) {
                        // An entry is current when now falls in [start, end); among overlapping
                        // ones the latest start wins, and on equal starts the later entry in the
                        // array wins because of >=.
                        if (start <= nowSeconds && nowSeconds < end && start >= currentStart) {
                            currentEnd = end;
                            jSONObject = entry;
                            currentStart = start;
                        }
                        if (start > nowSeconds && start < nextStart) {
                            nextStart = start;
                        }
                    }
                }
            }
        }
        // The title, or the fallback text when the entry has no title, goes through
        // IptvRepository.decodeBase64Text; with no current entry the fallback is shown as it is.
        channelViewHolder.programView.setText(jSONObject != null ? IptvRepository.decodeBase64Text(jSONObject.optString("title", "Programação indisponível")) : "Programação indisponível");
        // Elapsed share in thousandths, clamped to 0..1000: start 1000, end 1600 and now 1300 give
        // 300 * 1000 / 600 = 500, a half-full bar.
        channelViewHolder.progressBar.setProgress(jSONObject != null ? (int) Math.max(0L, Math.min(1000L, (nowSeconds - currentStart) * 1000 / (currentEnd - currentStart))) : 0);
    }
}
