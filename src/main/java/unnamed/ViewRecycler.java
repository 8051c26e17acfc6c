package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Hands a layout the views of its RecyclerView, reused or newly bound. */
public final class ViewRecycler {
    public final RecyclerView recyclerView;
    public final RecyclerView.Recycler recycler;

    public ViewRecycler(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        this.recyclerView = recyclerView;
        this.recycler = recycler;
    }

    /** The holder bound to position; deadlineNs is when a prefetch must give up (MAX_VALUE: never). */
    public HolderBase getHolderForPosition(int position, long deadlineNs) {
        View view = this.recycler.getViewForPosition(position);
        return (HolderBase) this.recyclerView.getChildViewHolder(view);
    }
}
