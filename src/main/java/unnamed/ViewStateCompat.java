/*
 * Static pass-throughs to View's state description setter and getter, which the platform provides
 * from API level 30.
 */
package unnamed;

import android.view.View;

public abstract class ViewStateCompat {

    public static void setStateDescription(View view, CharSequence description) {
        view.setStateDescription(description);
    }

    public static CharSequence getStateDescription(View view) {
        return view.getStateDescription();
    }
}
