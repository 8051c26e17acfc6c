/*
 * Builds a vertically scrolling column of form rows, centred horizontally, and puts it on the
 * activity's root layout. Every size passes through scale. Callers create views with createText,
 * addIconField or setPrimary and place each one in order with positionView. They then call finish
 * once layout has run, because the top padding uses measured heights.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrivik.tv.MainActivity;

/**
 * The login form: a centred column on a 1920x1080 design, scaled to the screen. Rows are added
 * top to bottom with a height and a gap above, both in design units.
 */
public final class FormBuilder {
    public final MainActivity activity;
    public final ScrollView root;
    public final LinearLayout rowContainer;

    public FormBuilder(MainActivity activity) {
        this.activity = activity;
        root = new ScrollView(activity);
        root.setFillViewport(true);
        rowContainer = activity.createColumn();
        // Gravity 1 is horizontal centring, so rows narrower than the column sit in its middle.
        rowContainer.setGravity(1);
        root.addView(rowContainer, new FrameLayout.LayoutParams(-1, -2));
    }

    public final int scale(float units) {
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        // The smaller screen ratio keeps the design inside both dimensions, and portrait enlarges
        // it 1.8 times. On a 1280x720 landscape screen the factor is 0.667, so scale(30) is 20 px.
        // The floor of 1 keeps tiny units from rounding to an invisible zero.
        return Math.max(1, Math.round(units * Math.min(w / 1920f, h / 1080f) * (LayoutHelper.isPortrait(activity) ? 1.8f : 1f)));
    }

    public final void addIconField(EditText field, String icon) {
        field.setCompoundDrawables(new IconDrawable2(scale(30), 0xffb3bac6, icon), null, null, null);
        field.setCompoundDrawablePadding(scale(16));
        field.setTextSize(0, scale(30));
    }

    public final void positionView(View view, float height, float gapAbove) {
        // Rows are 760 units wide, capped at the screen width less 48 units so a narrow screen
        // keeps a side margin.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Math.min(scale(760), activity.getResources().getDisplayMetrics().widthPixels - scale(48)), scale(height));
        lp.topMargin = scale(gapAbove);
        rowContainer.addView(view, lp);
    }

    public final TextView createText(String text, float size, int color) {
        TextView label = activity.createText(text, size, color);
        // Replaces the activity's text size with 1.5 times size in scaled pixels, so labels grow
        // with the form.
        label.setTextSize(0, scale(size * 1.5f));
        return label;
    }

    public final void setPrimary(TextView button, boolean primary) {
        button.setBackground(LayoutHelper.createButtonBackground(activity, primary));
        button.setTextSize(0, scale(28));
    }

    /** Puts the form on screen once; later calls only centre it again. */
    public final void finish() {
        if (root.getParent() == null) activity.rootLayout.addView(root, new FrameLayout.LayoutParams(-1, -1));
        // Before layout both heights are 0, and content taller than the viewport makes free
        // negative. In either case the top padding falls back to 40 units.
        int free = root.getHeight() - rowContainer.getHeight();
        rowContainer.setPadding(0, Math.max(scale(40), free / 2), 0, scale(40));
    }
}
