package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * D-pad focus routing for the search screen (kinds 0 and 1) and the login's password field (kind
 * 2). Action 0 is ACTION_DOWN. Codes 19, 20, 21 and 22 are DPAD up, down, left and right.
 */
public final class KeyNavListener implements android.view.View.OnKeyListener {
    public final int kind;
    public final SearchScreen host;
    public EditText field;
    public View rightView;
    public View downView;
    public View upView;

    public KeyNavListener(SearchScreen searchActivity, int kind) {
        this.kind = kind;
        this.host = searchActivity;
    }

    public KeyNavListener(EditText field, View rightView, View downView, View upView) {
        this.kind = 2;
        this.host = null;
        this.field = field;
        this.rightView = rightView;
        this.downView = downView;
        this.upView = upView;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (this.kind == 2) {
            // Right leaves the field only from the end of the text, where the cursor cannot move on.
            return event.getAction() == 0
                    && (keyCode == 22 && field.getSelectionEnd() == field.length() ? rightView.requestFocus()
                    : keyCode == 20 ? downView.requestFocus() : keyCode == 19 && upView.requestFocus());
        }
        if (this.kind == 0) {
            if (event.getAction() == 0 && keyCode == 20) {
                host.searchInput.requestFocus();
                return true;
            }
            return false;
        }
        // Only key presses move focus; releases pass through.
        if (event.getAction() != 0) {
            return false;
        }
        if (keyCode == 20) {
            ((Button) host.favorites.get(0)).requestFocus();
        } else {
            if (keyCode == 19) {
                host.actionButton.requestFocus();
                return true;
            }
            if (keyCode == 21) {
                // Left moves inside the text until the cursor reaches the start. Only then does
                // focus leave.
                if (host.searchInput.getSelectionStart() > 0) {
                    return false;
                }
                host.actionButton.requestFocus();
            } else {
                if (keyCode != 22) {
                    return false;
                }
                host.focusResult(0);
            }
        }
        return true;
    }
}
