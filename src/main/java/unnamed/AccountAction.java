package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivik.tv.MainActivity;

/**
 * The login form's outcome and the trial button. Kind 0 receives the result of a login or trial
 * (a String is the failure message) and, run from onStart, sends an interrupted login again. Kind 1 asks the panel for a trial account; the panel refuses a second one
 * per device, and that refusal is shown like any login error.
 */
public final class AccountAction implements Runnable, ResultConsumer2 {
    public final MainActivity activity;
    public final CatalogFragment loadingView;
    public final LinearLayout rows;
    public final TextView statusView;
    public final int kind;

    public AccountAction(MainActivity activity, CatalogFragment loadingView, LinearLayout rows, TextView statusView) {
        this.activity = activity;
        this.loadingView = loadingView;
        this.rows = rows;
        this.statusView = statusView;
        this.kind = 0;
    }

    public AccountAction(MainActivity activity, LinearLayout rows, TextView statusView, CatalogFragment loadingView) {
        this.activity = activity;
        this.loadingView = loadingView;
        this.rows = rows;
        this.statusView = statusView;
        this.kind = 1;
    }

    /** Locks the form while a request runs, or unlocks it. */
    public final void setBusy(boolean busy) {
        activity.loginPending = busy;
        MainActivity.setViewsEnabled(rows, busy);
        if (loadingView.getParent() == null) activity.rootLayout.addView(loadingView);
        loadingView.setVisibility(busy ? View.VISIBLE : View.GONE);
        if (busy) loadingView.requestFocus();
    }

    @Override
    public final void run() {
        if (kind == 0) {
            // Back from onStop, which cancelled the running request: the same login goes out again.
            setBusy(false);
            new LoginAction(activity, rows.findViewWithTag("login-user"), rows.findViewWithTag("login-password"), statusView, rows, loadingView).run();
            return;
        }
        if (activity.loginPending) return;
        statusView.setText("");
        setBusy(true);
        AccountAction result = activity.loginAction != null ? activity.loginAction : new AccountAction(activity, loadingView, rows, statusView);
        activity.fetchAsync(() -> {
            activity.appState.requestTrial(new ResultProducer() { });
            return Boolean.TRUE;
        }, result, result);
    }

    @Override
    public final void accept(Object value) {
        setBusy(false);
        if (value instanceof String) {
            activity.handleLoginError((String) value, statusView);
            return;
        }
        new ProfileSelector(activity).showProfileScreen();
    }
}
