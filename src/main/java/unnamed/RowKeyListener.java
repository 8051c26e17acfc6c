/*
 * Moves the selection one group left or right on D-pad key presses, clamps it to the range of
 * groups, scrolls the list there and then posts a follow-up task for that position.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RowKeyListener implements View.OnKeyListener {
    public final String[] groups;
    public final PositionTracker grid;
    public final RecyclerView listView;

    public RowKeyListener(Headers adapter, String[] groups, PositionTracker grid, RecyclerView listView) {
        this.groups = groups;
        this.grid = grid;
        this.listView = listView;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-down events (action 0) are handled, so one press moves the selection once and
        // not again on release.
        if (event.getAction() != 0) {
            return false;
        }
        // Only DPAD_LEFT (21) and DPAD_RIGHT (22) are consumed; any other key returns false and
        // passes on.
        if (keyCode != 21 && keyCode != 22) {
            return false;
        }
        int currentPosition = grid.selectedIndex() + (keyCode == 22 ? 1 : -1);
        // With 5 groups, Left from 0 gives -1, clamped to 0, and Right from 4 gives 5, clamped to
        // 4.
        int nextPosition = Math.max(0, Math.min(groups.length - 1, currentPosition));
        listView.scrollToPosition(nextPosition);
        // The task is posted to the list's message queue, so it runs after this key event has
        // returned.
        listView.post(new TaskRunnable3(nextPosition, 7, listView));
        return true;
    }
}
