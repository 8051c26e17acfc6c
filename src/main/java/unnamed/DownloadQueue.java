/*
 * Feeds a RecyclerView from Pipeline.currentList and picks the row type by the owner's class. A
 * ChannelPickerPresenter owner gets match cards bound to GameInfo items. Any other owner is cast
 * to EpisodesPanel and gets episode rows bound to CatalogItem entries. submitList swaps the list,
 * rebinds every row through notifyDataSetChanged, then runs the callback. Episode rows take their
 * watched progress from the panel's history map and play the episode on click.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

/**
 * The row list of a series panel's episodes, or of the sports area's match cards, chosen by the
 * owner. The rows live in pipeline.currentList.
 */
public final class DownloadQueue extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Object panel;
    /**
     * Built with this adapter so that submitList can notify it.
     */
    public final Pipeline pipeline = new Pipeline(this);

    /** The current rows; a new list replaces them and then runs the commit callback. */
    public static final class Pipeline {
        public final DownloadQueue adapter;
        /**
         * Starts empty, so the item count is 0 until the first submit.
         */
        public List currentList = Collections.emptyList();

        Pipeline(DownloadQueue adapter) {
            this.adapter = adapter;
        }

        public final void submitList(List list, Runnable onCommitted) {
            currentList = list;
            adapter.notifyDataSetChanged();
            // The callback runs on the calling thread straight after the notify; there is no
            // diffing step to wait for.
            if (onCommitted != null) onCommitted.run();
        }
    }

    public DownloadQueue(Object panel) {
        this.panel = panel;
    }

    public final int size() {
        return pipeline.currentList.size();
    }

    @Override
    public final int getItemCount() {
        return size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (panel instanceof ChannelPickerPresenter) {
            ChannelPickerPresenter presenter = (ChannelPickerPresenter) panel;
            MatchCardView card = new MatchCardView(presenter, false);
            // Cards are 250 dp wide and fill the height (-1 is MATCH_PARENT), with a 10 dp gap on
            // the right.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(presenter.viewFactory.dp(250.0f), -1);
            lp.rightMargin = presenter.viewFactory.dp(10.0f);
            card.setLayoutParams(lp);
            // A plain anonymous holder is enough, because binding reads the card from itemView.
            return new RecyclerView.ViewHolder(card) { };
        }
        EpisodesPanel episodes = (EpisodesPanel) panel;
        ViewFactory ui = episodes.uiFactory;
        LinearLayout row = episodes.activity.newRow();
        row.setPadding(ui.dp(8.0f), ui.dp(6.0f), ui.dp(8.0f), ui.dp(6.0f));
        row.setFocusable(true);
        row.setClickable(true);
        // The back stack gives the focus back by view id, here after an episode played.
        row.setId(View.generateViewId());
        row.setBackground(LayoutHelper.createButtonBackground(episodes.activity, false));
        ImageView thumbnail = new ImageView(episodes.activity);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(thumbnail, new LinearLayout.LayoutParams(ui.dp(128.0f), -1));
        LinearLayout column = episodes.activity.createColumn();
        column.setPadding(ui.dp(12.0f), 0, 0, 0);
        TextView title = ui.createText("", 17.0f, -1);
        title.setSingleLine(true);
        column.addView(title, new LinearLayout.LayoutParams(-1, -2));
        TextView info = ui.createText("", 13.0f, -4404250);
        info.setMaxLines(2);
        column.addView(info, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        // The horizontal style draws a bar rather than a spinner. A max of 1000 makes progress
        // count thousandths.
        ProgressBar progress = new ProgressBar(episodes.activity, null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(1000);
        column.addView(progress, new LinearLayout.LayoutParams(-1, ui.dp(3.0f)));
        row.addView(column, new LinearLayout.LayoutParams(0, -1, 1.0f));
        // Rows have a fixed height of 84 dp, and the 128 dp wide thumbnail fills that height.
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, ui.dp(84.0f)));
        DownloadHolder holder = new DownloadHolder(row, thumbnail, title, info, progress);
        // Key presses on the row go to KeyHandler kind 3, which is given this adapter and the
        // holder.
        row.setOnKeyListener(new KeyHandler(this, holder, 3));
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = pipeline.currentList.get(position);
        if (panel instanceof ChannelPickerPresenter) {
            ((MatchCardView) holder.itemView).bind((GameInfo) item);
            return;
        }
        EpisodesPanel episodes = (EpisodesPanel) panel;
        CatalogItem episode = (CatalogItem) item;
        DownloadHolder row = (DownloadHolder) holder;
        row.titleView.setText(episode.title);
        row.infoView.setText(SeriesEpisodes.getDurationText(episode.data));
        // The watched part comes from the history, which holds the newest position.
        CatalogItem saved = (CatalogItem) episodes.episodesById.get(episode.id);
        long position1 = saved != null ? saved.position : episode.position;
        long duration = saved != null ? saved.duration : episode.duration;
        // Progress is position * 1000 / duration, capped at 1000. For example, position 300000 and
        // duration 1200000 give 250. A zero or negative duration shows 0.
        row.progressBar.setProgress(duration > 0 ? (int) Math.min(1000L, position1 * 1000L / duration) : 0);
        // INVISIBLE rather than GONE keeps the 3 dp slot, so unwatched rows keep the same layout.
        row.progressBar.setVisibility(position1 > 0 ? View.VISIBLE : View.INVISIBLE);
        if (!episode.imageUrl.isEmpty()) Glide.with(episodes.activity).load(episode.imageUrl).centerCrop().into(row.thumbnail);
        else {
            // Clearing cancels any load still aimed at this recycled thumbnail, so an earlier
            // episode's image cannot arrive later.
            Glide.with(episodes.activity).clear(row.thumbnail);
            row.thumbnail.setImageDrawable(null);
        }
        row.itemView.setTag("episode-" + episode.id);
        // The focus and click listeners are set again on every bind, because a recycled row may
        // now show another episode.
        row.itemView.setOnFocusChangeListener(new FocusChangeHandler(episodes, episode, 3));
        row.itemView.setOnClickListener(view -> episodes.playEpisode(episode));
    }
}
