package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

/** The spherical video view: gets the renderer's texture on the main thread as a Surface. */
public final class SphericalSurfaceHost {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public void onSurfaceTextureAvailable(SurfaceTexture texture) {
        SurfaceTexture old = this.surfaceTexture;
        Surface oldSurface = this.surface;
        this.surfaceTexture = texture;
        this.surface = new Surface(texture);
        if (old != null) old.release();
        if (oldSurface != null) oldSurface.release();
    }
}
