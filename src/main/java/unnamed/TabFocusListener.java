package unnamed;

import android.view.View;

/** A navigation tab (kind 1) redraws on focus changes, since it draws a focused icon set. */
public final class TabFocusListener implements View.OnFocusChangeListener {
    public final TabItemView tab;
    public final int kind;

    public TabFocusListener(TabItemView tab, int kind) {
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        tab.invalidate();
    }
}
