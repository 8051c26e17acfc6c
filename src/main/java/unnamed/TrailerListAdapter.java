/*
 * Abstract RecyclerView adapter for trailer cards. It sizes its thumbnails in density-independent
 * units and remembers the RecyclerView it is attached to. When a card is recycled, its image load
 * is cancelled and its scale animation is undone. Subclasses supply prepareHolder and bindItem,
 * and onBindViewHolder hands each position to bindItem.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.MainActivity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class TrailerListAdapter extends RecyclerAdapter {
    public RecyclerView recyclerView;
    public final MainActivity activity;
    public final ExecutorService executor;

    public List items;

    public int thumbWidth;
    public int thumbHeight;
    public int textHeight;
    public final ResultConsumer2 listener;
    public int selectedPosition;

    public TrailerListAdapter(MainActivity mainActivity, ResultConsumer2 onOpen) {
        this.activity = mainActivity;
        this.executor = mainActivity.appState.executor;
        // Until a list is assigned, the count is 0 and nothing is bound.
        this.items = Collections.EMPTY_LIST;
        // Converted from dp to pixels once, using the activity's display density. For example, 178
        // dp is 356 px at a density of 2.0.
        this.thumbWidth = LayoutHelper.dpToPx(mainActivity, 178.0f);
        this.thumbHeight = LayoutHelper.dpToPx(mainActivity, 104.0f);
        this.textHeight = LayoutHelper.dpToPx(mainActivity, 52.0f);
        this.listener = onOpen;
        // State is restored only once items are there, since they arrive after construction.
        setStateRestorationPolicy(StateRestorationPolicy.PREVENT_WHEN_EMPTY);
    }

    @Override
    public void onBindViewHolder(HolderBase holder, int position) {
        bindItem((CardHolder) holder, position);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept so subclasses can reach the list view, for example to scroll it.
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onViewRecycled(HolderBase holder) {
        CardHolder cardHolder = (CardHolder) holder;
        // Clearing the Glide request stops a load that finishes late from drawing into a view that
        // now shows another item.
        com.bumptech.glide.Glide.with(activity).clear(cardHolder.image);
        final View view = cardHolder.itemView;
        // Cancelling the animation first stops a running scale animation from overwriting the
        // reset to full size below.
        view.animate().cancel();
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }

    public abstract void prepareHolder(CardHolder holder);

    public abstract void bindItem(CardHolder holder, int position);
}
