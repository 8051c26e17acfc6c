package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The app's RecyclerView holder base; every row holder of its adapters extends it. */
public abstract class HolderBase extends RecyclerView.ViewHolder {
    public HolderBase(View itemView) {
        super(itemView);
    }

    // Position in the adapter that bound this holder, or -1 while it is unbound.
    public final int getAdapterIndex() {
        return getBindingAdapterPosition();
    }
}
