package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ScrollView;

/** Keeps the focused view of a scrolling form in sight: the form's container and its scroll view. */
public final class FocusHelper {
    public final Activity activity;
    public final ViewGroup container;
    public final ScrollView scrollView;

    public FocusHelper(Activity activity, ViewGroup container, ScrollView scrollView) {
        this.activity = activity;
        this.container = container;
        this.scrollView = scrollView;
    }

    public final int dp(float value) {
        return LayoutHelper.dpToPx(activity, value);
    }
}
