/*
 * Base adapter for a grid of CategoryItem rows that tracks the selected filter key and the width
 * of a column. Attaching to a RecyclerView posts a first geometry pass and registers a layout
 * listener. updateGeometry recomputes the column width from the available pixel width and, only
 * when it changes, rebinds every row with the "geometry" payload. setFilter rebinds only the rows
 * whose key is the old or the new filter.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.MainActivity;

import java.util.ArrayList;

public abstract class FilteredGridAdapter extends RecyclerAdapter {

    public final MainActivity activity;
    public final ArrayList items;
    public final ResultConsumer2 listener;
    public String filter = "all";
    public int columnWidth;
    public RecyclerView recyclerView;

    public FilteredGridAdapter(MainActivity activity, ArrayList items, ResultConsumer2 listener) {
        this.activity = activity;
        // Starting width, used until the first geometry pass replaces it.
        this.columnWidth = LayoutHelper.dpToPx(activity, 38.0f);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.post(new GeometryUpdater(this, recyclerView, 0));
        recyclerView.addOnLayoutChangeListener(new LayoutListener(this, recyclerView));
    }

    public final void updateGeometry(int widthPx) {
        if (widthPx <= 0) return;
        // If 44dp is 132px and 3dp is 9px, a width of 1000px gives 7 columns, a column width of
        // 142 - 18 = 124, and a bottom padding of 1000 % 7 = 6. A width of 0 or less returns
        // early.
        int columns = Math.max(1, widthPx / LayoutHelper.dpToPx(this.activity, 44.0f));
        int columnWidth = (widthPx / columns) - (LayoutHelper.dpToPx(this.activity, 3.0f) * 2);
        if (columnWidth != this.columnWidth) {
            this.columnWidth = columnWidth;
            // recyclerView is set in onAttachedToRecyclerView, so this method relies on the
            // adapter having been attached first.
            recyclerView.setPadding(0, 0, 0, widthPx % columns);
            int count = items.size();
            notifyItemRangeChanged(0, count, "geometry");
        }
    }

    public final void setFilter(String newFilter) {
        String old = this.filter;
        this.filter = newFilter;
        for (int i = 0; i < items.size(); i++) {
            String key = ((CategoryItem) items.get(i)).key;
            // Only the row losing the selection and the row gaining it are rebound; every item
            // must be a CategoryItem.
            if (key.equals(old) || key.equals(newFilter)) {
                notifyItemRangeChanged(i, 1, null);
            }
        }
    }
}
