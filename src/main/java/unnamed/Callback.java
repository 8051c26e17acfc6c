package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Merged callback, by kind. 3: list changes go to the owner adapter's notify calls. 15: the
 * factory handed to StreamSeeker's pool, which makes its own instances; it receives no updates.
 */
public final class Callback implements ListUpdateCallback {
    public final Object owner;
    public final int kind;

    public Callback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private RecyclerView.Adapter adapter() {
        return this.kind == 3 ? (RecyclerView.Adapter) this.owner : null;
    }

    @Override
    public void onInserted(int position, int count) {
        if (adapter() != null) adapter().notifyItemRangeInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        if (adapter() != null) adapter().notifyItemRangeRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        if (adapter() != null) adapter().notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        if (adapter() != null) adapter().notifyItemRangeChanged(position, count, payload);
    }
}
