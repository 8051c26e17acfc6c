/*
 * Hides the status view while its text is empty and shows it otherwise, checking only after each
 * edit is complete.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Shows the status line only while it has text. */
public final class StatusTextWatcher implements TextWatcher {
    public final View statusView;

    public StatusTextWatcher(View statusView) {
        this.statusView = statusView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so an empty status line takes no layout space; even a lone
        // space makes it visible.
        statusView.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
