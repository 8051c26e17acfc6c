package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Kind 0 focuses a search result once its row is laid out. Kind 1 is a control under the
 * on-screen keyboard: 0 voice (the system keyboard's microphone), 1 space, 2 delete.
 */
public final class ControlClickListener implements Runnable {
    public final SearchScreen screen;
    public final int index;
    public final int kind;

    public ControlClickListener(SearchScreen screen, int index, int kind) {
        this.screen = screen;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            View row = screen.resultsGrid.getLayoutManager().findViewByPosition(index);
            if (row != null) row.requestFocus();
            return;
        }
        EditText input = screen.searchInput;
        switch (index) {
            case 0:
                input.requestFocus();
                ((InputMethodManager) screen.activity.getSystemService("input_method")).showSoftInput(input, 1);
                return;
            case 1:
                input.append(" ");
                return;
            default:
                int length = input.length();
                if (length > 0) input.getText().delete(length - 1, length);
        }
    }
}
