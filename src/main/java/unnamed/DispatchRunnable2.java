/*
 * A single Runnable whose behaviour is picked by kind; target is cast to the type that branch
 * expects, so a mismatched pair fails with ClassCastException. Several branches repost themselves
 * on an activity's mainHandler, forming polls at 10 s, 500 ms, 15 s, 120 s and 400 ms that stop
 * once their guard fails. Two branches loop on worker threads instead: one drains a request queue
 * and one runs a task scheduler.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.SystemClock;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalrivik.tv.MainActivity;

import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

public final class DispatchRunnable2 implements Runnable {

    public final int kind;

    public final Object target;

    public DispatchRunnable2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // This lowers the priority of the current thread, and the priority stays lowered
                // on that thread after the wrapped task returns.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) target).run();
                return;
            case 1:
                RequestDispatcher dispatcher = (RequestDispatcher) target;
                // take() blocks until a request arrives, so quit is only rechecked between
                // requests or after an interruption.
                while (true) {
                    if (dispatcher.quit) {
                        return;
                    }
                    try {
                        dispatcher.dispatch((Request) dispatcher.queue.take());
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag so later code can see it; the loop then
                        // rechecks quit.
                        Thread.currentThread().interrupt();
                    }
                }
            case 2:
                FastScrollbar scrollbar = (FastScrollbar) target;
                ValueAnimator expandCollapseAnimation = scrollbar.expandCollapseAnimation;
                int state = scrollbar.state;
                // Only states 1 and 2 start a collapse. In state 1 the current animation is
                // cancelled first; any other state returns.
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    expandCollapseAnimation.cancel();
                }
                scrollbar.state = 3;
                // Animating from the current value down to 0 lets a partly expanded scrollbar
                // collapse from where it is rather than jumping.
                expandCollapseAnimation.setFloatValues((Float) expandCollapseAnimation.getAnimatedValue(), 0f);
                expandCollapseAnimation.setDuration(500);
                expandCollapseAnimation.start();
                return;
            case 3:
                ((DelayedAction) target).run();
                return;
            case 4:
                // A 10-second tick. It saves history for non-live playback, rebuilds the home page
                // when the live setting changed, may start a pause or refresh task, refreshes the
                // live EPG, and then reposts itself.
                MainActivity mainActivity = (MainActivity) target;
                if (mainActivity.player != null) {
                    CatalogItem currentItem = ((MainActivity) target).currentItem;
                    if (currentItem != null && !currentItem.type.equals("live")) {
                        IptvRepository profileContext = ((MainActivity) target).appState;
                        profileContext.cacheDatabase.saveHistory(profileContext.cacheKey, ((MainActivity) target).currentItem, ((MainActivity) target).player.getPosition(), ((MainActivity) target).player.getDuration());
                    }
                }
                if (((MainActivity) target).screen.equals("home")) {
                    HomePage homeScreen = ((MainActivity) target).menuScreen;
                    if (homeScreen != null) {
                        MainActivity mainActivity2 = homeScreen.activity;
                        // The rebuild happens only when the page is ready and its featureEnabled
                        // snapshot no longer matches isLiveEnabled(); the new page replaces
                        // menuScreen.
                        if (homeScreen.readyToReveal && homeScreen.featureEnabled != homeScreen.appContext.isLiveEnabled()) {
                            (mainActivity2.menuScreen = new HomePage(mainActivity2)).buildUi();
                        }
                    }
                }
                MainActivity mainActivity3 = (MainActivity) target;
                if (!mainActivity3.resumeNeeded && !mainActivity3.loginPending && !mainActivity3.playbackPaused && !mainActivity3.appState.remoteSession) {
                    if (mainActivity3.appState.m3uUrl.isEmpty()) {
                        String string = ((MainActivity) target).appState.prefs.getString("device_token", "");
                        // Skipped when no device token is stored or the current screen is one of
                        // the listed ones.
                        if (!string.isEmpty() && !Arrays.asList("login", "intro", "splash", "sync", "account", "profiles").contains(((MainActivity) target).screen)) {
                            MainActivity mainActivity4 = (MainActivity) target;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            // Limited to once per 60000 ms. With pausedAt 10000, a tick at 65000
                            // is skipped, while a tick at 70000 runs and sets pausedAt to 70000.
                            if (elapsedRealtime - mainActivity4.pausedAt >= 60000) {
                                mainActivity4.pausedAt = elapsedRealtime;
                                mainActivity4.playbackPaused = true;
                                int pauseSequence = mainActivity4.screenGeneration;
                                mainActivity4.appState.fetchPool.execute(new ActivityTask((MainActivity) target, pauseSequence, 1));
                            }
                        }
                    }
                }
                MainActivity mainActivity5 = (MainActivity) target;
                if (!mainActivity5.resumeNeeded && !mainActivity5.loginPending && !mainActivity5.pauseChecked) {
                    if (mainActivity5.screen.equals("login") || ((MainActivity) target).appState.remoteSession) {
                        if (!((MainActivity) target).screen.equals("splash") && !((MainActivity) target).screen.equals("sync") && !((MainActivity) target).screen.equals("profiles") && !((MainActivity) target).screen.equals("account")) {
                            MainActivity mainActivity6 = (MainActivity) target;
                            // pauseChecked prevents a second refresh from being submitted while
                            // it remains set.
                            mainActivity6.pauseChecked = true;
                            int refreshSequence = mainActivity6.screenGeneration;
                            mainActivity6.appState.fetchPool.submit(new ActivityTask((MainActivity) target, refreshSequence, 3));
                        }
                    }
                }
                MainActivity mainActivity7 = (MainActivity) target;
                if (mainActivity7.player != null && mainActivity7.currentItem != null) {
                    CatalogItem currentItem2 = ((MainActivity) target).currentItem;
                    if (currentItem2.type.equals("live")) {
                        ((MainActivity) target).refreshLiveEpg();
                    }
                }
                ((MainActivity) target).mainHandler.postDelayed(this, 10000);
                return;
            case 5:
                BasePage inactivityTask = (BasePage) target;
                // While tracking, this polls every 500 ms until the host's selection for slot is
                // no longer the same object. It then calls onSelectionChanged once and stops.
                if (inactivityTask.tracking) {
                    if (inactivityTask.host.selections.get(inactivityTask.slot) == inactivityTask.selection) {
                        inactivityTask.activity.mainHandler.postDelayed(this, 500);
                        return;
                    }
                    inactivityTask.onSelectionChanged();
                    return;
                }
                return;
            case 6:
                ScreenController controller = (ScreenController) target;
                // getClass() throws NullPointerException if view is null, before refresh runs.
                controller.view.getClass();
                controller.refresh();
                return;
            case 7:
                ProfileSelector profileSelector = (ProfileSelector) target;
                MainActivity mainActivity8 = profileSelector.activity;
                // Requests profiles every 15 s while the profiles screen is current and
                // screenShown is false.
                if (!profileSelector.screenShown && mainActivity8.screen.equals("profiles")) {
                    profileSelector.requestProfiles();
                    mainActivity8.mainHandler.postDelayed(this, 15000);
                    return;
                }
                return;
            case 8:
                ChannelPickerPresenter channelPickerPresenter = (ChannelPickerPresenter) target;
                // Reloads every 120 s while active, clearing the loading state after each reload.
                if (channelPickerPresenter.active) {
                    channelPickerPresenter.reload();
                    channelPickerPresenter.setLoading(false);
                    channelPickerPresenter.activity.mainHandler.postDelayed(this, 120000);
                    return;
                }
                return;
            case 9:
                ((StaggeredGridLayoutManager) target).invalidateSpanAssignments();
                return;
            case 10:
                while (true) {
                    // Each pass takes the next task under the scheduler's monitor; when awaitNext
                    // returns null, this thread leaves the loop.
                    TaskScheduler scheduler = (TaskScheduler) target;
                    NamedTask task;
                    synchronized (scheduler) {
                        task = scheduler.awaitNext();
                    }
                    if (task == null) {
                        return;
                    }
                    PoolListener listener = task.listener;
                    listener.getClass();
                    TaskScheduler runner = (TaskScheduler) target;
                    // Timing is measured only when FINE logging is enabled; -1 marks that no start
                    // time was taken.
                    boolean isLoggable = TaskScheduler.logger.isLoggable(Level.FINE);
                    long startNanos;
                    if (isLoggable) {
                        startNanos = System.nanoTime();
                        Util.logTask(task, listener, "starting");
                    } else {
                        startNanos = -1L;
                    }
                    try {
                        TaskScheduler.runTask(runner, task);
                    } catch (Throwable th) {
                        // Hand this loop to another thread before the failure propagates.
                        try {
                            ((ThreadPoolExecutor) runner.backend.executor).execute(this);
                            throw th;
                        } finally {
                            // Runs whether or not execute succeeds, so the failure is logged
                            // before the throwable leaves the loop.
                            if (isLoggable) {
                                Util.logTask(task, listener, "failed a run in ".concat(Util.formatDuration(System.nanoTime() - startNanos)));
                            }
                        }
                    }
                    if (isLoggable) {
                        Util.logTask(task, listener, "finished run in ".concat(Util.formatDuration(System.nanoTime() - startNanos)));
                    }
                }
            default: // run method for vodcontrols
                // While not locked, this refreshes the UI every 400 ms. It hides the controls when
                // playback is running, no track dialog is open, no scrubbing is in progress, and
                // the last activity was more than 6000 ms ago.
                if (!((VodControls) target).locked) {
                    ((VodControls) target).refreshUi();
                    if (((VodControls) target).visible && ((VodControls) target).trackDialog == null && !((VodControls) target).scrubbing) {
                        ExoPlayer2 playerController = ((VodControls) target).player;
                        // For example, with lastActivityTime 1000 and now 7500, the gap is 6500,
                        // which is over 6000, so the controls are hidden.
                        if (playerController.isPlaying() && SystemClock.elapsedRealtime() - ((VodControls) target).lastActivityTime > 6000) {
                            ((VodControls) target).hide();
                        }
                    }
                    ((VodControls) target).activity.mainHandler.postDelayed(this, 400);
                }
                return;
        }
    }
}
