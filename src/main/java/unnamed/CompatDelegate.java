package unnamed;

import android.view.View;

/** Accessibility delegate wrapper; delegate is the platform object that the view holds. */
public class CompatDelegate {
    public final View.AccessibilityDelegate delegate;

    public CompatDelegate() {
        this.delegate = new CompatMarker(this);
    }
}
