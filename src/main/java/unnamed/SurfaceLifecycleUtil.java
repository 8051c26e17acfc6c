/*
 * Sets the surface lifecycle mode of a given SurfaceView to 2.
 */
package unnamed;

import android.view.SurfaceView;

public abstract class SurfaceLifecycleUtil {
    public static void applySurfaceLifecycle(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }
}
