/*
 * Connects SurfaceTexture frame callbacks to a TextureFrameSource by setting its frameAvailable
 * flag to true each time a new frame arrives.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final TextureFrameSource owner;

    public FrameAvailableListener(TextureFrameSource listener) {
        this.owner = listener;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.owner.frameAvailable.set(true);
    }
}
