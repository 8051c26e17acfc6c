/*
 * Moves focus when DPAD_DOWN is pressed: mode 0 goes to the category list at the last category
 * index, and any other mode goes to the content list at the last grid index. Other keys, and
 * ACTION_UP events, return false and pass through.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

public final class DpadDownListener implements View.OnKeyListener {

    public final LiveTvScreen owner;

    public final int mode;

    public DpadDownListener(LiveTvScreen owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
        switch (mode) {
            case 0:
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        LiveTvScreen owner = this.owner;
                        // Returning true consumes the press so the default focus search does not
                        // also move focus.
                        owner.moveFocus(owner.categoryList, owner.lastCategoryIndex);
                        return true;
                    }
                }
                return false;
            default:
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        LiveTvScreen owner = this.owner;
                        owner.moveFocus(owner.contentList, owner.lastGridIndex);
                        return true;
                    }
                }
                return false;
        }
    }
}
