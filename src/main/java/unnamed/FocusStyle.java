/*
 * A focus listener whose reaction depends on mode. Mode 0 redraws and, on gaining focus, posts a
 * follow-up task to the view; mode 1 toggles elevation. Mode 2 swaps the rounded background,
 * raises the view 8dp and scales it by 2.5% over 130 ms; any other mode only redraws.
 */
package unnamed;

import android.view.View;

public final class FocusStyle implements View.OnFocusChangeListener {
    public final int mode;

    public FocusStyle(int mode) {
        this.mode = mode;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        switch (mode) {
            case 0:
                view.invalidate();
                if (z) {
                    view.post(new TaskRunnable2(view, 5));
                    return;
                }
                return;
            case 1:
                float elevation = 2.0f;
                if (!z) {
                    elevation = 0.0f;
                }
                // This value is in raw pixels, unlike mode 2, which converts dp.
                view.setElevation(elevation);
                view.invalidate();
                return;
            case 2:
                int borderColor = -13421773;
                int fillColor = z ? -14465418 : -15195597;
                // A focused view gets the accent colour as its border and a different fill; an
                // unfocused view keeps the fixed colours.
                if (z) {
                    borderColor = ColorConstants.accentColor;
                }
                view.setBackground(ColorConstants.roundedRect(LayoutHelper.dpToPx(view.getContext(), 8.0f), fillColor, borderColor));
                float elevationDp = 8.0f;
                if (!z) {
                    elevationDp = 0.0f;
                }
                view.setElevation(LayoutHelper.dpToPx(view.getContext(), elevationDp));
                // Losing focus animates the scale back to 1.0, so repeated focus changes never
                // compound the scale.
                view.animate().scaleX(z ? 1.025f : 1.0f).scaleY(z ? 1.025f : 1.0f).setDuration(130L).start();
                return;
            default:
                view.invalidate();
                return;
        }
    }
}
