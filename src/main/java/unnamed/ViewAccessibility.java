/*
 * Reads and sets a View's accessibility delegate. From API 29 the public getter is used. Earlier
 * versions read the hidden mAccessibilityDelegate field through reflection, cache that Field and
 * stop trying after the first failure.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ViewAccessibility {
    public static Field sAccessibilityDelegateField;
    /**
     * Once set, getDelegate on pre-29 devices returns null at once and never retries the
     * reflection.
     */
    public static boolean sAccessibilityDelegateCheckFailed;

    static {
        new AtomicInteger(1);
        sAccessibilityDelegateCheckFailed = false;
        new WeakHashMap<>();
    }

    public static View.AccessibilityDelegate getDelegate(View view) {
        if (Build.VERSION.SDK_INT >= 29) {
            return ViewApi29.getAccessibilityDelegate(view);
        }
        if (sAccessibilityDelegateCheckFailed) {
            return null;
        }
        // Before API 29 the delegate is only reachable through the hidden field.
        if (sAccessibilityDelegateField == null) {
            try {
                sAccessibilityDelegateField = View.class.getDeclaredField("mAccessibilityDelegate");
                sAccessibilityDelegateField.setAccessible(true);
            } catch (Throwable throwable) {
                sAccessibilityDelegateCheckFailed = true;
                return null;
            }
        }
        try {
            Object object = sAccessibilityDelegateField.get(view);
            // A field value that is not a delegate, including null, yields null.
            if (object instanceof View.AccessibilityDelegate) {
                return (View.AccessibilityDelegate)object;
            }
            return null;
        } catch (Throwable throwable) {
            // A failed read also disables the reflective path for all later calls.
            sAccessibilityDelegateCheckFailed = true;
            return null;
        }
    }

    public static void setAccessibilityDelegate(View view, CompatDelegate compatDelegate) {
        // Passing null while the view holds a CompatMarker delegate installs a fresh
        // CompatDelegate, so the view keeps a compat delegate instead of being cleared to null.
        if (compatDelegate == null && getDelegate(view) instanceof CompatMarker) {
            compatDelegate = new CompatDelegate();
        }
        view.setAccessibilityDelegate(compatDelegate == null ? null : compatDelegate.delegate);
    }
}
