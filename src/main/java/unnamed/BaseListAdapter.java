package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Adapter of a catalog screen's content list. items holds ListItem rows; listener receives the
 * item a row opens. Subclasses build rows of itemHeight and re-apply it on every bind, because
 * recycled rows keep their old size.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<HolderBase> {
    public final Context context;
    public final ResultConsumer2 listener;
    public ArrayList items = new ArrayList();
    public RecyclerView recyclerView;
    public int itemHeight;
    public int cardWidth;

    public BaseListAdapter(Context context, ResultConsumer2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public abstract HolderBase createHolder(ViewGroup parent);

    public abstract void applySize(ViewHolder holder);

    public abstract void bindHolder(ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public HolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    @Override
    public void onBindViewHolder(HolderBase holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        recyclerView = view;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        recyclerView = null;
    }
}
