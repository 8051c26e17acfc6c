package unnamed;

import android.app.Activity;

public final class SystemUiHelper {
    /** Immersive full screen: 5894 hides the status and navigation bars until swiped. */
    public static void apply(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(5894);
    }
}
