package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView adapter whose rows use a single view type, so holders are made from the parent alone. */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<HolderBase> {
    public abstract HolderBase onCreateViewHolder(ViewGroup parent);

    @Override
    public final HolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }
}
