package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener of an indexed entry; kind 3 is a settings menu entry, where Right shows the entry's
 * section if needed and enters its first enabled row.
 */
public final class IndexedKeyListener implements View.OnKeyListener {
    public final int index;
    public final int kind;
    public final Object owner;

    public IndexedKeyListener(int index, int kind, Object owner) {
        this.index = index;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }
        SettingsScreen screen = (SettingsScreen) owner;
        if (screen.selectedIndex != index) {
            screen.selectSection(index);
        }
        for (View row : screen.contentLayout.getFocusables(View.FOCUS_FORWARD)) {
            if (row.isEnabled()) {
                row.requestFocus();
                return true;
            }
        }
        return false;
    }
}
