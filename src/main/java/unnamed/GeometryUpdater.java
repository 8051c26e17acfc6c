package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Posted work on a grid adapter; kind 0 refits the columns to the list's current width. */
public final class GeometryUpdater implements Runnable {
    public final FilteredGridAdapter adapter;
    public final RecyclerView view;
    public final int kind;

    public GeometryUpdater(FilteredGridAdapter adapter, RecyclerView view, int kind) {
        this.adapter = adapter;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        adapter.updateGeometry(view.getWidth());
    }
}
