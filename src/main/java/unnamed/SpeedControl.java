/*
 * Builds a Media3 live playback speed control from two microsecond limits and keeps those limits
 * alongside it.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DefaultLivePlaybackSpeedControl;

/** Live playback speed control, built from the two limits in microseconds. */
public final class SpeedControl {
    public final long maxLiveOffsetErrorUs;
    public final long targetLiveOffsetIncrementOnRebufferUs;
    public final DefaultLivePlaybackSpeedControl control;

    public SpeedControl(long maxLiveOffsetErrorUs, long targetLiveOffsetIncrementOnRebufferUs) {
        this.maxLiveOffsetErrorUs = maxLiveOffsetErrorUs;
        this.targetLiveOffsetIncrementOnRebufferUs = targetLiveOffsetIncrementOnRebufferUs;
        // The builder takes milliseconds, so each limit goes through Util.usToMs; for example
        // 20,000 us becomes 20 ms for the allowed live offset error.
        this.control = new DefaultLivePlaybackSpeedControl.Builder()
                .setMaxLiveOffsetErrorMsForUnitSpeed(Util.usToMs(maxLiveOffsetErrorUs))
                .setTargetLiveOffsetIncrementOnRebufferMs(Util.usToMs(targetLiveOffsetIncrementOnRebufferUs))
                .build();
    }
}
