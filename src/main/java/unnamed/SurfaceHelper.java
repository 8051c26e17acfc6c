package unnamed;

import android.view.SurfaceView;

/** Keeps the surface view the video is drawn into and its callback. */
public final class SurfaceHelper {
    public SurfaceView surfaceView;
    public SurfaceCallback callback;

    /** Moves the callback to view, leaving any earlier view. */
    public static void attach(SurfaceHelper helper, SurfaceView view, SurfaceCallback callback) {
        if (helper.surfaceView != null && helper.callback != null) helper.surfaceView.getHolder().removeCallback(helper.callback);
        helper.surfaceView = view;
        helper.callback = callback;
        view.getHolder().addCallback(callback);
    }
}
