package unnamed;

import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.jalrivik.tv.MainActivity;

/**
 * Builds views sized for one screen. Landscape screens are laid out on a 1280x720 canvas scaled to
 * fit the display (1920x1080 gives 1.5); portrait uses LayoutHelper's density scale.
 */
public final class ViewFactory {
    public final MainActivity activity;
    public final float scale;

    public ViewFactory(MainActivity activity) {
        this.activity = activity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        scale = LayoutHelper.isPortrait(activity) ? LayoutHelper.getDensityScale(activity)
                : Math.min(metrics.widthPixels / 1280f, metrics.heightPixels / 720f);
    }

    /** Never below 1 px, so tiny sizes still draw. */
    public int dp(float value) {
        return Math.max(1, Math.round(scale * value));
    }

    public LabelView createText(String text, float size, int color) {
        LabelView label = new LabelView(activity);
        label.setText(text);
        label.setTextColor(color);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp(size));
        label.setTypeface(LayoutHelper.getTypeface(activity, false));
        label.setIncludeFontPadding(false);
        label.setGravity(Gravity.CENTER_VERTICAL);
        return label;
    }

    /** A null or empty tag leaves the button untagged. */
    public Button createButton(String text, String icon, String tag, Runnable action) {
        Button button = LayoutHelper.createButton(activity, text, icon, false, action);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, dp(16f));
        applyRoundedBackground(button, false, dp(8f));
        if (tag != null && !tag.isEmpty()) button.setTag(tag);
        return button;
    }

    /**
     * Focusable rounded background: focus draws a light border, selection the primary colour.
     * Callers that need another resting look set their own background afterwards.
     */
    public static void applyRoundedBackground(View view, boolean primary, int radius) {
        LayoutHelper.configureFocusableView(view);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_focused}, ColorConstants.roundedRect(radius, ColorConstants.focusColor, -1));
        states.addState(new int[]{android.R.attr.state_selected}, ColorConstants.roundedRect(radius, ColorConstants.primaryColor, 0));
        states.addState(new int[0], ColorConstants.roundedRect(radius, primary ? 0x33ffffff : 0x1affffff, 0));
        view.setBackground(states);
    }
}
