/*
 * Runs one of five steps on a ChannelListView, chosen by action: stop background work, start and
 * reload, reload only, enter fullscreen, or call the view's own stop. Wrapping each step in a
 * Runnable lets it be posted and run later.
 */
package unnamed;

import android.widget.FrameLayout;

import com.jalrivik.tv.MainActivity;

import java.util.ArrayList;
import java.util.concurrent.Future;

public final class ControllerActionRunnable
implements Runnable {
    public final int action;
    public final ChannelListView controller;

    public ControllerActionRunnable(ChannelListView channelListView, int n) {
        this.action = n;
        this.controller = channelListView;
    }

    @Override
    public final void run() {
        int action = this.action;
        ChannelListView controller = this.controller;
        switch (action) {
            case 0: {
                controller.running = false;
                // Bumping generation marks anything started under the old value as outdated. Each
                // pending future is then cancelled with interruption, and the list is emptied so
                // cancelled futures are not kept.
                ++controller.generation;
                ArrayList pendingTasks = controller.pendingTasks;
                int taskCount = pendingTasks.size();
                int taskIndex = 0;
                while (taskIndex < taskCount) {
                    ((Future)pendingTasks.get(taskIndex)).cancel(true);
                    ++taskIndex;
                }
                pendingTasks.clear();
                ArrayList rows = controller.rows;
                int rowCount = rows.size();
                int rowIndex = 0;
                while (rowIndex < rowCount) {
                    ((VideoRowHolder)rows.get(rowIndex)).active = false;
                    ++rowIndex;
                }
                return;
            }
            case 1: {
                controller.running = true;
                controller.inputView = controller.defaultInputView;
                controller.reload();
                MainActivity activity = controller.activity;
                // The activity's current screenGeneration travels with the delayed refresh, which
                // runs 150 ms later from the root layout's message queue.
                int screenGeneration = activity.screenGeneration;
                activity.rootLayout.postDelayed(new ListRefreshTask(controller, screenGeneration, 1), 150L);
                return;
            }
            case 2: {
                controller.reload();
                return;
            }
            case 3: {
                MainActivity activity = controller.activity;
                // Fullscreen needs a focus view and is entered only once; a call made while
                // fullscreenActive is already true does nothing.
                if (controller.focusView != null && !controller.fullscreenActive) {
                    controller.fullscreenChanged = true;
                    controller.fullscreenActive = true;
                    // Hides the content layout (GONE), lets the player view fill its parent with
                    // MATCH_PARENT and no outline clipping, and raises it above its siblings
                    // before focus moves to focusView.
                    activity.contentLayout.setVisibility(8);
                    controller.playerView.setClipToOutline(false);
                    controller.playerView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    controller.playerView.bringToFront();
                    activity.setFullscreen(true);
                    controller.focusView.requestFocus();
                }
                return;
            }
            default: {
                controller.stop();
                return;
            }
        }
    }
}
