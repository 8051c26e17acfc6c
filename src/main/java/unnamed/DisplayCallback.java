/*
 * Listens to the display manager and passes the default display's new state to the frame clock,
 * which updates its refresh rate from it. Added and removed displays are ignored.
 */
package unnamed;

import android.hardware.display.DisplayManager;

/** Follows refresh-rate changes of the default display. */
public final class DisplayCallback implements DisplayManager.DisplayListener {
    public final FrameClock frameClock;
    public final DisplayManager displayManager;

    public DisplayCallback(FrameClock frameClock, DisplayManager displayManager) {
        this.frameClock = frameClock;
        this.displayManager = displayManager;
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Id 0 is Display.DEFAULT_DISPLAY; changes to other displays are dropped.
        if (displayId == 0) FrameClock.updateDisplayRefreshRate(this.frameClock, this.displayManager.getDisplay(0));
    }

    @Override
    public void onDisplayAdded(int displayId) {}

    @Override
    public void onDisplayRemoved(int displayId) {}
}
