/*
 * Runs one of the sports area presenter's actions, chosen by kind. Leaving and returning toggle
 * the presenter's active flag and manage its refresh task on the activity's main handler.
 */
package unnamed;

/**
 * Sports area actions: 0 closes the channel picker, 2 leaves the screen (loading and refresh
 * stop), 3 comes back to it, 4 reloads, 5 goes home.
 */
public final class DialogCancelListener implements Runnable {
    public final ChannelPickerPresenter presenter;
    public final int kind;

    public DialogCancelListener(ChannelPickerPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (presenter.dialog != null) presenter.dialog.dismiss();
                return;
            case 2:
                presenter.active = false;
                if (presenter.loadTask != null) presenter.loadTask.cancel(true);
                // Removing the queued refresh stops a pending one from reloading after the screen
                // is left.
                presenter.activity.mainHandler.removeCallbacks(presenter.refreshTask);
                return;
            case 3:
                presenter.active = true;
                presenter.reload();
                // Removing before posting means returning twice does not queue the refresh twice;
                // the refresh fires 120000 ms (two minutes) later.
                presenter.activity.mainHandler.removeCallbacks(presenter.refreshTask);
                presenter.activity.mainHandler.postDelayed(presenter.refreshTask, 120000L);
                return;
            case 4:
                presenter.reload();
                return;
            default:
                // Kind 1 and any unlisted kind also go home.
                presenter.activity.goHome();
        }
    }
}
