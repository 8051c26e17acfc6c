package unnamed;

import android.view.SurfaceHolder;

/** Told when the video surface is created, resized or destroyed. */
public interface SurfaceCallback extends SurfaceHolder.Callback {
}
