/*
 * Builds a vertical, centered cell: the icon is picked by index from ICONS and drawn at 20 dp
 * inside a 22 dp view, and the label is localized and shown at size 10 below it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivik.tv.MainActivity;

/** A focusable icon with its label under it, for a screen's small navigation row. */
public final class NavIconView extends LinearLayout {
    /**
     * The icon argument indexes this array, so it must be 0 to 4; for example, 2 draws "search".
     */
    public static final String[] ICONS = {"home", "list", "search", "settings", "profile"};

    public NavIconView(MainActivity activity, int icon, String label) {
        super(activity);
        setOrientation(VERTICAL);
        // 17 is Gravity.CENTER.
        setGravity(17);
        LayoutHelper.applyFocusBackground(this, false);
        setContentDescription(label);
        ImageView image = new ImageView(activity);
        image.setImageDrawable(new IconDrawable2(LayoutHelper.dpToPx(activity, 20), -1, ICONS[icon]));
        addView(image, new LinearLayout.LayoutParams(LayoutHelper.dpToPx(activity, 22), LayoutHelper.dpToPx(activity, 22)));
        TextView text = LayoutHelper.createLabel(activity, activity.localize(label), 10);
        text.setGravity(17);
        addView(text, new LinearLayout.LayoutParams(-1, -2));
    }
}
