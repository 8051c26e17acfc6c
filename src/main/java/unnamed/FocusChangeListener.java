/*
 * Gives one of the login form's views a rounded, translucent background while it has focus and
 * removes it on blur. kind chooses the look.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/** Focus look of the login form's extra controls: 1 the password eye, 2 the device id line. */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final FormBuilder form;
    public final int kind;

    public FocusChangeListener(FormBuilder form, int kind) {
        this.form = form;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        if (kind == 1) {
            view.setBackground(focused ? ColorConstants.roundedRect(form.scale(12), 0x33ffffff, ColorConstants.focusColor) : null);
            return;
        }
        ((TextView) view).setTextColor(focused ? -1 : -4404250);
        view.setBackground(focused ? ColorConstants.roundedRect(form.scale(8), 0x22ffffff, 0) : null);
    }
}
