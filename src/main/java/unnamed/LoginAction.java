/*
 * Runs when the sign-in button is pressed. It ignores the press while a login is pending and shows
 * a message when user or password is empty. Otherwise it hides the keyboard and starts the sign-in
 * through the activity's fetchAsync, passing the same AccountAction as both of its callbacks.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivik.tv.MainActivity;

/** The ENTRAR button: checks the fields, then logs in in the background. */
public final class LoginAction implements Runnable {
    public final MainActivity activity;
    public final EditText userField;
    public final EditText passwordField;
    public final TextView statusView;
    public final LinearLayout rows;
    public final CatalogFragment loadingView;

    public LoginAction(MainActivity activity, EditText userField, EditText passwordField, TextView statusView, LinearLayout rows, CatalogFragment loadingView) {
        this.activity = activity;
        this.userField = userField;
        this.passwordField = passwordField;
        this.statusView = statusView;
        this.rows = rows;
        this.loadingView = loadingView;
    }

    @Override
    public final void run() {
        if (activity.loginPending) return;
        // Only the user name is trimmed; the password is used exactly as typed, so spaces in it
        // count.
        String user = userField.getText().toString().trim();
        String password = passwordField.getText().toString();
        if (user.isEmpty() || password.isEmpty()) {
            // Asks, in Portuguese, for user and password; no request is made.
            statusView.setText("Preencha usu\u00e1rio e senha.");
            return;
        }
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
        statusView.setText("");
        // Reuses the activity's AccountAction when it has one, otherwise builds one over this
        // form's views.
        AccountAction result = activity.loginAction != null ? activity.loginAction : new AccountAction(activity, loadingView, rows, statusView);
        // Marked busy before the request starts, so the busy state shows while it runs.
        result.setBusy(true);
        activity.fetchAsync(new TrailerDialogTask(activity, user, password, 0), result, result);
    }
}
