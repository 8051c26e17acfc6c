/*
 * Supplies one button row per title for a ChoiceDialogs list. Each row is a button created empty
 * in onCreateViewHolder. onBindViewHolder sets its text with a tick or blank prefix, a tag holding
 * its position, and a ClickHandler that gets the callback, the position and the checked array.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.MainActivity;

import java.util.function.IntConsumer;

/**
 * The option rows of a ChoiceDialogs list. With checked flags each row shows its tick; without,
 * the selected row is marked.
 */
public final class ChoiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MainActivity activity;
    public final String[] titles;
    public final String icon;
    public final int selected;
    public final boolean[] checked;
    public final IntConsumer callback;

    public ChoiceListAdapter(MainActivity activity, String[] titles, String icon, int selected, boolean[] checked, IntConsumer callback) {
        this.activity = activity;
        this.titles = titles;
        this.icon = icon;
        this.selected = selected;
        this.checked = checked;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        return titles.length;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Built with empty text and no action, because holders are reused and every bind sets
        // both.
        Button row = LayoutHelper.createButton(activity, "", icon, false, null);
        row.setGravity(19);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(-1, LayoutHelper.dpToPx(activity, 46));
        lp.bottomMargin = LayoutHelper.dpToPx(activity, 4);
        row.setLayoutParams(lp);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With checked present, its flag decides the tick, so the array needs at least
        // titles.length entries. Otherwise only the row whose position equals selected is ticked:
        // for example, selected 2 ticks row 2, and selected -1 ticks none.
        boolean on = checked != null ? checked[position] : position == selected;
        ((Button) holder.itemView).setText((on ? "\u2713  " : "     ") + activity.localize(titles[position]));
        holder.itemView.setTag("dialog-option-" + position);
        // A new listener is made on each bind, so a reused row reports its current position.
        holder.itemView.setOnClickListener(new ClickHandler(this, callback, position, checked));
    }
}
