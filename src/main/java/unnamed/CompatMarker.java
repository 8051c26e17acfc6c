package unnamed;

import android.view.View;

/** The platform delegate installed for a CompatDelegate; finding one on a view marks it as ours. */
public final class CompatMarker extends View.AccessibilityDelegate {
    public final CompatDelegate compat;

    public CompatMarker(CompatDelegate compat) {
        this.compat = compat;
    }
}
