package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.Surface;

/**
 * Frame timing for video release: the detected frame rate, the display's vsync, and the
 * projection of release times from the last adjusted frame.
 */
public final class FrameClock {
    public final FrameRateEstimator frameRateEstimator = new FrameRateEstimator();
    public final DisplayCallback displayCallback;
    public final VsyncHandler vsyncHandler;
    public boolean started;
    public Surface surface;
    public float formatFrameRate = -1f;
    public float surfaceMediaFrameRate = -1f;
    public float surfacePlaybackFrameRate;
    public float playbackSpeed = 1f;
    public long vsyncDurationNs = -9223372036854775807L;
    public long vsyncOffsetNs = -9223372036854775807L;
    public long frameIndex;
    public long pendingLastAdjustedFrameIndex = -1;
    public long pendingLastAdjustedReleaseTimeNs;
    public long lastAdjustedFrameIndex = -1;
    public long lastAdjustedReleaseTimeNs;

    public FrameClock(Context context) {
        DisplayManager displayManager = context == null ? null : (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        this.displayCallback = displayManager == null ? null : new DisplayCallback(this, displayManager);
        this.vsyncHandler = this.displayCallback == null ? null : VsyncHandler.getInstance();
    }

    /** Vsync spacing from the display's refresh rate; the release aims 80% into the interval. */
    public static void updateDisplayRefreshRate(FrameClock clock, Display display) {
        if (display == null) {
            clock.vsyncDurationNs = -9223372036854775807L;
            clock.vsyncOffsetNs = -9223372036854775807L;
            return;
        }
        clock.vsyncDurationNs = (long) (1e9 / display.getRefreshRate());
        clock.vsyncOffsetNs = clock.vsyncDurationNs * 80 / 100;
    }

    /** Takes the detected rate when synced, else the format's, and tells the surface. */
    public void updateFrameRate() {
        float rate = this.frameRateEstimator.currentMatcher.isSynced() ? this.frameRateEstimator.getFrameRate() : this.formatFrameRate;
        if (rate == this.surfaceMediaFrameRate) return;
        this.surfaceMediaFrameRate = rate;
        updateSurfaceFrameRate(false);
    }

    public void updateSurfaceFrameRate(boolean force) {
        if (DeviceUtil.SDK_INT < 30 || this.surface == null) return;
        float rate = this.started && this.surfaceMediaFrameRate != -1f ? this.surfaceMediaFrameRate * this.playbackSpeed : 0f;
        if (!force && this.surfacePlaybackFrameRate == rate) return;
        this.surfacePlaybackFrameRate = rate;
        setSurfaceFrameRate(rate);
    }

    public void clearSurfaceFrameRate() {
        if (DeviceUtil.SDK_INT < 30 || this.surface == null || this.surfacePlaybackFrameRate == 0f) return;
        this.surfacePlaybackFrameRate = 0f;
        setSurfaceFrameRate(0f);
    }

    private void setSurfaceFrameRate(float rate) {
        try {
            this.surface.setFrameRate(rate, rate == 0f ? 0 : 1);
        } catch (IllegalStateException e) {
            // A released surface takes no frame rate; nothing to do.
        }
    }
}
