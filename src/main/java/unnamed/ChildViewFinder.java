/*
 * Hands out views for a layout pass one adapter position at a time, moving through positions by
 * the signed step. When the views list is set, views come only from that list: removed items are
 * skipped, and after each hit the position jumps to the nearest remaining view in the step
 * direction, or to -1 when none is left. Without a list, each view comes from the recycler and
 * position simply moves on by step.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class ChildViewFinder {
    public boolean active;
    public int startOffset;
    public int endOffset;
    public int position;
    public int step;
    public int rowCount;
    public int firstItem;
    public int columnCount;
    public int startExtra;
    public int endExtra;
    public List views;
    public boolean loaded;

    // Moves position to the nearest unremoved view lying ahead in the step direction, or -1 if none.
    public final void selectNearest(View view) {
        int distance;
        int leastValue = Integer.MAX_VALUE;
        View selectedView = null;

        for (int i = 0; i < this.views.size(); i++) {
            View child = ((HolderBase) this.views.get(i)).itemView;
            BaseLayoutParams lp = (BaseLayoutParams) child.getLayoutParams();
            // The view just returned is left out, so the scan moves past the current position
            // instead of finding it again.
            if (child != view) {
                if (lp.isItemRemoved()) {
                    continue;
                }

                // Multiplying by step makes views behind the walk negative and so ignored; with
                // position 5 and step -1, a view at 3 gives distance 2, while one at 7 gives -2.
                distance = (lp.getViewLayoutPosition() - this.position) * this.step;
                if (distance >= 0 && distance < leastValue) {
                    selectedView = child;
                    // A distance of 0 is an exact match and nothing can be closer, so the scan
                    // stops without updating leastValue.
                    if (distance == 0) {
                        break;
                    }
                    leastValue = distance;
                }
            }

        }

        // -1 tells the caller there is no further view in this direction.
        if (selectedView == null) {
            this.position = -1;
        } else {
            this.position = ((BaseLayoutParams) selectedView.getLayoutParams()).getViewLayoutPosition();
        }

    }

    // Takes the view for the current position from the views list when one is set, otherwise from the recycler.
    public final View getNextView(ViewRecycler viewRecycler) {
        if (this.views != null) {
            for (int i = 0; i < this.views.size(); i++) {
                View view = ((HolderBase) this.views.get(i)).itemView;
                BaseLayoutParams lp = (BaseLayoutParams) view.getLayoutParams();
                if (!lp.isItemRemoved() && this.position == lp.getViewLayoutPosition()) {
                    selectNearest(view);
                    return view;
                }
            }

            // Null means no unremoved view in the list holds the current position, and position is
            // left unchanged.
            return null;
        } else {
            HolderBase holder = viewRecycler.getHolderForPosition(this.position, Long.MAX_VALUE);
            View result = holder.itemView;
            // Position moves only after the holder is fetched, so the next call asks for the
            // neighbouring position in the step direction.
            this.position += this.step;
            return result;
        }
    }
}
