/*
 * Handles d-pad presses for one view of the search screen, given its index and group. Only
 * key-down events count. A press that no branch handles returns false, so Android's normal focus
 * search moves focus instead.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * D-pad moves between the search screen's groups: 0 the 6x6 letter keys, 1 the three controls
 * under them, 2 the recent searches. Right from a group's last column goes to the results.
 */
public final class FocusKeyListener implements View.OnKeyListener {
    public final int index;
    public final int group;
    public final SearchScreen screen;

    public FocusKeyListener(int index, int group, SearchScreen screen) {
        this.index = index;
        this.group = group;
        this.screen = screen;
    }

    static boolean focus(ArrayList views, int i) {
        if (i < 0 || i >= views.size()) return false;
        return ((View) views.get(i)).requestFocus();
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        // Right goes to the first result only when there are results; otherwise the press falls
        // through.
        boolean toResults = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && !screen.results.isEmpty();
        switch (group) {
            case 0: {
                // Index 33 is row 5, column 3, so down focuses entry 1 of continueWatching, as
                // columns 2 to 4 do. Columns 0 and 1 go to entry 0, and column 5 goes to entry 2.
                int row = index / 6;
                int column = index % 6;
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && row == 0) return screen.searchInput.requestFocus();
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && row == 5) return focus(screen.continueWatching, column < 2 ? 0 : column < 5 ? 1 : 2);
                if (toResults && column == 5) {
                    screen.focusResult(0);
                    return true;
                }
                return false;
            }
            case 1:
                // Indexes 0, 1 and 2 go to positions 30, 32 and 35 of favorites, which lie in the
                // last row of a six-wide grid.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) return focus(screen.favorites, 30 + (index == 0 ? 0 : index == 1 ? 2 : 5));
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) return focus(screen.history, 0);
                if (toResults && index == 2) {
                    screen.focusResult(0);
                    return true;
                }
                return false;
            default:
                // The first entry goes up to entry 1 of continueWatching; every other entry goes
                // to the one above it.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) return index == 0 ? focus(screen.continueWatching, 1) : focus(screen.history, index - 1);
                // Down is consumed even past the last entry, so focus stays where it is.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) return focus(screen.history, index + 1) || true;
                if (toResults) {
                    screen.focusResult(0);
                    return true;
                }
                return false;
        }
    }
}
