package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

/** Draws the video texture of a spherical view; frames arrive through a SurfaceTexture. */
public final class SphericalFrameRenderer {
    public final TextureFrameSource source = new TextureFrameSource();
    public SurfaceTexture surfaceTexture;
    public final float[] lastMvpMatrix = new float[16];

    /** Makes the texture the decoder renders into; call on the GL thread. */
    public SurfaceTexture init() {
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        this.surfaceTexture = new SurfaceTexture(texture[0]);
        this.surfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(this.source));
        return this.surfaceTexture;
    }

    /** Latches a new frame if one arrived and clears the view for it. */
    public void drawFrame(float[] mvpMatrix) {
        System.arraycopy(mvpMatrix, 0, this.lastMvpMatrix, 0, 16);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (this.surfaceTexture != null && this.source.frameAvailable.compareAndSet(true, false)) this.surfaceTexture.updateTexImage();
    }
}
