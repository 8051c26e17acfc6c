/*
 * Wraps the platform Spatializer to answer whether a given audio track could be spatialized and to
 * pass spatializer state changes to a listener. create gets the Spatializer from the activity's
 * AudioManager. attach registers a SpatializerStateListener that runs on a handler for the given
 * looper, and detach removes it. Both methods check the listener and handler fields, so a repeated
 * attach or detach is ignored until the opposite call has run.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Handler;
import android.os.Looper;

import com.jalrivik.tv.MainActivity;

import j$.util.Objects;

public final class SpatializerHelper {
    public Handler handler;
    public SpatializerStateListener listener;
    public final Spatializer spatializer;
    public final boolean immersiveEnabled;

    public SpatializerHelper(Spatializer spatializer) {
        this.spatializer = spatializer;
        // Read once here, so later changes to the immersive level are not seen.
        this.immersiveEnabled = spatializer.getImmersiveAudioLevel() != 0;
    }

    public static SpatializerHelper create(MainActivity mainActivity) {
        AudioManager audioManager = (AudioManager) mainActivity.getSystemService("audio");
        // No AudioManager means no helper, and callers receive null.
        if (audioManager == null) {
            return null;
        }
        return new SpatializerHelper(audioManager.getSpatializer());
    }

    public final boolean canSpatialize(PlayerAudioAttributes defaultSettings, AudioTrackConfig format) {
        String mimeType = format.mimeType;
        String sampleMimeType = format.mimeType;
        int channelCount = format.channelCount;
        // Some formats' reported channel counts are replaced before the mask is built. E-AC-3 JOC
        // at 16 becomes 12, IAMF with an unknown count (-1) becomes 6, and AC-4 at 18 or 21
        // becomes 24.
        if (Objects.equals(mimeType, "audio/eac3-joc")) {
            if (channelCount == 16) {
                channelCount = 12;
            }
        } else if (Objects.equals(sampleMimeType, "audio/iamf")) {
            if (channelCount == -1) {
                channelCount = 6;
            }
        } else if (Objects.equals(sampleMimeType, "audio/ac4") && (channelCount == 18 || channelCount == 21)) {
            channelCount = 24;
        }
        int channelMask = DeviceUtil.toChannelMask(channelCount);
        // A count with no matching mask cannot be described as an AudioFormat, so the track is
        // reported as not spatializable.
        if (channelMask == 0) {
            return false;
        }
        // Encoding 2 is AudioFormat.ENCODING_PCM_16BIT. The sample rate is set only when it is
        // known, meaning not -1.
        AudioFormat.Builder builder = new AudioFormat.Builder().setEncoding(2).setChannelMask(channelMask);
        int sampleRate = format.sampleRate;
        if (sampleRate != -1) {
            builder.setSampleRate(sampleRate);
        }
        return this.spatializer.canBeSpatialized((AudioAttributes) defaultSettings.toPlatform().audioAttributes, builder.build());
    }

    public final void attach(DefaultSettings defaultSettings, Looper looper) {
        // Already attached when either field is set, so nothing is registered twice.
        if (this.listener != null || this.handler != null) {
            return;
        }
        this.listener = new SpatializerStateListener(defaultSettings);
        Handler handler = new Handler(looper);
        this.handler = handler;
        this.spatializer.addOnSpatializerStateChangedListener(new PostingExecutor(handler, 1), this.listener);
    }

    public final boolean isAvailable() {
        return this.spatializer.isAvailable();
    }

    public final boolean isEnabled() {
        return this.spatializer.isEnabled();
    }

    public final void detach() {
        SpatializerStateListener stateListener = this.listener;
        if (stateListener == null || this.handler == null) {
            return;
        }
        this.spatializer.removeOnSpatializerStateChangedListener(stateListener);
        int sdkInt = DeviceUtil.SDK_INT;
        // Clears state-change callbacks still queued on the handler, so none reach the listener
        // after detach.
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
        this.listener = null;
    }
}
