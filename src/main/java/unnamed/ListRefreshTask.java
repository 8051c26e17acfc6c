/*
 * Runnable posted for a ChannelListView that does one of two jobs chosen by action: 0 reloads the
 * rows and any other value restores focus. index carries a generation number captured when the
 * task was made. Each job does nothing if that number no longer matches, so stale posts are
 * ignored.
 */
package unnamed;

import android.view.View;

import com.jalrivik.tv.MainActivity;

import java.util.ArrayList;

public final class ListRefreshTask implements Runnable {
    public final int action;
    public final int index;
    public final ChannelListView owner;

    public ListRefreshTask(ChannelListView videoRowHolder, int i, int i2) {
        this.action = i2;
        this.owner = videoRowHolder;
        this.index = i;
    }

    @Override
    public final void run() {
        int i = this.action;
        int i2 = this.index;
        ChannelListView videoRowHolder = this.owner;
        switch (i) {
            case 0:
                // Cleared before the early returns, so the flag is false however this run ends.
                videoRowHolder.refreshPending = false;
                if (!videoRowHolder.active) return;
                if (i2 == videoRowHolder.generation) {
                    ArrayList rows = videoRowHolder.rows;
                    int size = rows.size();
                    for (int k = 0; k < size; k++) {
                        VideoRowHolder displayRow = (VideoRowHolder) rows.get(k);
                        // Rows flagged for reset (a failed load sets loading) are marked unloaded
                        // before they are rebound, so refresh starts them again.
                        if (displayRow.loading) {
                            displayRow.loading = false;
                            displayRow.finished = false;
                        }
                    }
                    // Rebinding runs after the flags are reset, so rows carry the unloaded state
                    // into refresh.
                    videoRowHolder.rebindRows();
                    videoRowHolder.refresh();
                    return;
                }
                return;
            default:
                MainActivity context = videoRowHolder.activity;
                if (i2 == context.screenGeneration && "videos".equals(context.screen)) {
                    VideoRowHolder row = videoRowHolder.focusedRow;
                    // The remembered row is focused only if it is still in rows; otherwise focus
                    // falls back to the saved view, and only while that view is attached to a
                    // window.
                    if (row != null && videoRowHolder.rows.contains(row)) {
                        videoRowHolder.focusedRow.focusItem(videoRowHolder.focusPosition);
                        return;
                    }
                    View view2 = videoRowHolder.focusView;
                    if (view2 != null) {
                        if (view2.isAttachedToWindow()) videoRowHolder.focusView.requestFocus();
                    }
                }
                return;
        }
    }
}
