/*
 * Renders spherical video with OpenGL ES. Each frame multiplies the view, model and rotation
 * matrices into an MVP matrix and hands it to frameSink. scaleVolume replaces the view matrix and
 * yaw from its caller's thread, while the GL thread reads them in onDrawFrame, so both work under
 * the object's lock. When the surface is created, frameSink's SurfaceTexture is posted to the
 * host's main handler.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class VideoRenderer implements GLSurfaceView.Renderer, VolumeScaler {
    public final SphericalFrameRenderer frameSink;
    public final SphericalSurfaceHost host;
    public final float[] mvpMatrix;
    public final float[] modelMatrix;
    public final float[] projectionMatrix;
    public final float[] rotationMatrix;
    public final float[] tempMatrix;
    public final float[] tempViewMatrix;
    public final float[] viewMatrix;
    public float tiltAngle;
    public float yawAngle;

    public VideoRenderer(SphericalSurfaceHost host, SphericalFrameRenderer frameSink) {
        this.host = host;
        this.projectionMatrix = new float[16];
        this.mvpMatrix = new float[16];
        this.viewMatrix = new float[16];
        this.rotationMatrix = new float[16];
        this.modelMatrix = new float[16];
        this.tempMatrix = new float[16];
        this.tempViewMatrix = new float[16];
        this.frameSink = frameSink;
        Matrix.setIdentityM(viewMatrix, 0);
        Matrix.setIdentityM(rotationMatrix, 0);
        Matrix.setIdentityM(modelMatrix, 0);
        // Yaw starts at pi radians until scaleVolume sets it.
        yawAngle = (float) 3.141592653589793d;
    }

    @Override
    public final synchronized void scaleVolume(float[] rotationMatrix, float angle) {
        float[] target = this.viewMatrix;
        System.arraycopy(rotationMatrix, 0, target, 0, target.length);
        yawAngle = -angle;
        // The tilt matrix rotates by -tiltAngle degrees around the horizontal axis (cos yaw, sin
        // yaw, 0).
        Matrix.setRotateM(this.rotationMatrix, 0, -tiltAngle, (float) Math.cos(yawAngle), (float) Math.sin(yawAngle), 0.0f);
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        // Only reads of the matrices scaleVolume writes are locked; the projection is used only on
        // the GL thread.
        synchronized (this) {
            Matrix.multiplyMM(tempViewMatrix, 0, viewMatrix, 0, modelMatrix, 0);
            Matrix.multiplyMM(tempMatrix, 0, rotationMatrix, 0, tempViewMatrix, 0);
        }
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, tempMatrix, 0);
        frameSink.drawFrame(mvpMatrix);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        float aspect = (float) width / height;
        // In landscape the horizontal field stays at 90 degrees: aspect 16/9 gives
        // 2·atan(1/1.778), about 58.7 degrees vertical. Square or portrait surfaces use 90 degrees
        // vertical.
        float degrees = aspect > 1.0f ? (float) (Math.toDegrees(Math.atan(Math.tan(Math.toRadians(45.0d)) / aspect)) * 2.0d) : 90.0f;
        Matrix.perspectiveM(projectionMatrix, 0, degrees, aspect, 0.1f, 100.0f);
    }

    @Override
    public final synchronized void onSurfaceCreated(GL10 gl, EGLConfig config) {
        SphericalSurfaceHost owner = host;
        SurfaceTexture texture = frameSink.init();
        // The texture is passed to the host on its main thread, not on the GL thread.
        owner.mainHandler.post(new CancelClickListener(owner, texture, 4));
    }
}
