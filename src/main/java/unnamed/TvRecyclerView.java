/*
 * Makes a RecyclerView move focus one item at a time with the arrow keys along its layout axis,
 * and keeps the focused item inside the padded viewport. dispatchKeyEvent computes the target
 * position and calls focusItem, which clamps it and then either focuses a laid-out child or
 * scrolls and posts a task. Any focus change reaches requestChildFocus, which scrolls the child
 * into view.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class TvRecyclerView extends RecyclerView {
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // lista vertical?
        boolean isVertical = (getLayoutManager() instanceof LinearLayoutManager)
                && ((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL;

        // Any layout manager that isn't a vertical LinearLayoutManager is treated as horizontal
        // and uses the left/right key pair.
        int keyPrev = isVertical ? 19 : 21;
        int keyNext = isVertical ? 20 : 22;
        if (keyCode == keyPrev || keyCode == keyNext) {
            View focus = findFocus();
            View child = (focus == null) ? null : findContainingItemView(focus);
            if (child == null) return super.dispatchKeyEvent(event);
            ViewHolder viewHolder = getChildViewHolder(child);
            // A missing holder gives -1, which focusItem then clamps to 0.
            int currentPosition = viewHolder == null ? -1 : viewHolder.getAdapterPosition();
            // no topo da lista vertical, deixa a hierarquia tratar o evento
            if (isVertical) {
                if (keyCode == keyPrev && currentPosition == 0)
                    return super.dispatchKeyEvent(event);
            }
            // Both press and release are consumed, but only the press moves, so one keystroke
            // moves exactly one item. Apart from the vertical top case above, the clamp in
            // focusItem keeps focus on the first or last item at either end.
            if(event.getAction() == KeyEvent.ACTION_DOWN)
                focusItem(currentPosition + ((keyCode == keyNext) ? 1 : -1));
            // consome as setas do eixo da lista
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public final void scrollChildIntoView(View child) {
        if (child == null || isComputingLayout()) return;
        stopScroll();
        boolean isVertical = (getLayoutManager() instanceof LinearLayoutManager)
                && ((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL;

        int editStart = isVertical ? getPaddingTop() : getPaddingLeft();
        int size = isVertical ? getHeight() : getWidth();
        int editEnd = size - (isVertical ? getPaddingBottom() : getPaddingRight());

        int childStart = isVertical ? child.getTop() : child.getLeft();
        int childEnd = isVertical ? child.getBottom() : child.getRight();

        int dx = 0, dy = 0;
        // dx holds the offset along the list axis in either orientation. With top padding 10 and a
        // child top of 4 it is -6, scrolling back 6 pixels; with height 500, bottom padding 20 and
        // a child bottom of 510 it is 30. A child already inside is not scrolled.
        if (childStart < editStart) dx = childStart - editStart;
        else if (childEnd > editEnd) dx = childEnd - editEnd;
        if (dx != 0) {
            if (isVertical)  {
                dy = dx;
                dx = 0;
            }
            scrollBy(dx, dy);
        }
    }

    public final void focusItem(int position) {
        if (getAdapter() == null || getAdapter().getItemCount() == 0) return;
        // With 5 items, 7 becomes 4 and -1 becomes 0.
        position = Math.max(0, Math.min(position, getAdapter().getItemCount() - 1));
        View child = getLayoutManager().findViewByPosition(position);
        if (child != null) {
            child.requestFocus();
            scrollChildIntoView(child);
        } else {
            // No view exists yet at that position, so the list scrolls to create one and posts a
            // task carrying the position to run later on the UI thread.
            scrollToPosition(position);
            post(new TaskRunnable3(position, 2, TvRecyclerView.this));
        }
    }

    @Override
    public final void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        scrollChildIntoView(child);
        post(new ClickAction(this, child, 2));
    }

    public TvRecyclerView(Context context) {
        super(context);
    }
}
