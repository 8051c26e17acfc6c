/*
 * EditText that handles three key codes itself: it consumes their key-down events and, on key-up,
 * takes focus and posts a TaskRunnable2 with code 21. Text sizes are scaled by
 * NullChecks.scaleFactor.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

public final class RemoteEditText extends EditText {
    public RemoteEditText(Context context) {
        super(context);
        setShowSoftInputOnFocus(true);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 23 || keyCode == 66 || keyCode == 160) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == 23 || keyCode == 66 || keyCode == 160) {
            requestFocus();
            post(new TaskRunnable2(this, 21));
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void setTextSize(float f) {
        // The scaled value is passed with unit 0; for example, a factor of 1.5 turns 20 into 30.
        setTextSize(0, NullChecks.scaleFactor(getContext()) * f);
    }
}
