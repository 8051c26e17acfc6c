/*
 * Handles a failed login result on the main thread. It clears the host's loading and pending-login
 * flags, makes the dialog cancelable again and re-enables the button, the input and the content
 * children before showing the message and refocusing the input.
 */
package unnamed;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

// Re-enables the dialog's controls and shows the translated error message.
public final class DialogStatusConsumer implements ResultConsumer2 {
    public final ProfileSelector host;
    public final ChoiceDialogs dialogHolder;
    public final RemoteEditText positiveButton;
    public final RemoteEditText focusView;
    public final TextView messageView;

    public DialogStatusConsumer(ProfileSelector p, ChoiceDialogs d,
                         RemoteEditText b, RemoteEditText e, TextView m) {
        this.host = p;
        this.dialogHolder = d;
        this.positiveButton = b;
        this.focusView = e;
        this.messageView = m;
    }

    @Override
    public final void accept(Object obj) {
        // The argument is cast to String, so a non-string result throws ClassCastException before
        // any state is reset.
        String raw = (String) obj;
        host.loading = false;
        host.activity.loginPending = false;
        Dialog dlg = dialogHolder.dialog;
        ViewGroup container = dialogHolder.content;
        dlg.setCancelable(true);
        positiveButton.setEnabled(true);
        focusView.setEnabled(true);
        // Only direct children of the content group are enabled; deeper descendants are left as
        // they are.
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setEnabled(true);
        }
        // The raw text is passed through translateLoginError, and its return value is what the
        // message view shows.
        String translated = ApiUtils.translateLoginError(raw);
        messageView.setText(translated);
        focusView.requestFocus();
    }
}
