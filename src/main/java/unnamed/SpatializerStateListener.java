/*
 * Records the Android spatializer's enabled and available flags as the platform reports changes,
 * for the track selection settings to read.
 */
package unnamed;

import android.media.Spatializer;

/** Keeps the spatializer's enabled and available states for the track selection settings. */
public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    public final DefaultSettings settings;
    /**
     * Volatile, so a thread reading these flags sees the latest values written by the callbacks.
     */
    public volatile boolean enabled;
    public volatile boolean available;

    public SpatializerStateListener(DefaultSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        this.available = available;
    }
}
