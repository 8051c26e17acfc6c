/*
 * Click listener for one list row. It passes the row index to the callback and then, when
 * enabledFlags is present, asks the owning adapter to rebind that row.
 */
package unnamed;

import android.view.View;

import java.util.function.IntConsumer;

public final class ClickHandler implements View.OnClickListener {

    public final ChoiceListAdapter owner;

    public final IntConsumer callback;

    public final int index;

    public final boolean[] enabledFlags;

    public ClickHandler(ChoiceListAdapter owner, IntConsumer callback, int index, boolean[] enabledFlags) {
        this.owner = owner;
        this.callback = callback;
        this.index = index;
        this.enabledFlags = enabledFlags;
    }

    @Override
    public final void onClick(View view) {
        IntConsumer callback = this.callback;
        int index = this.index;
        callback.accept(index);
        // Only the clicked row is refreshed, a range of length 1 starting at index, and the null
        // payload makes the whole row rebind.
        if (this.enabledFlags != null) {
            this.owner.notifyItemRangeChanged(index, 1, null);
        }
    }
}
