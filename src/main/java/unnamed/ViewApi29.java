package unnamed;

import android.view.View;

/** View calls that exist from API 29. */
public final class ViewApi29 {
    private ViewApi29() {}

    public static View.AccessibilityDelegate getAccessibilityDelegate(View view) {
        return view.getAccessibilityDelegate();
    }
}
