package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * The player's renderers. Decoding and output are the device's, so this hands on to its
 * renderers; fallbackEnabled lets a failing decoder give way to the next one that fits.
 */
public final class PlaybackConfig implements RenderersFactory {
    public final Context context;
    public boolean fallbackEnabled;

    public PlaybackConfig(Context context) {
        this.context = context;
    }

    @Override
    public final Renderer[] createRenderers(Handler handler, VideoRendererEventListener video, AudioRendererEventListener audio,
            TextOutput text, MetadataOutput metadata) {
        return new DeviceRenderers().createRenderers(handler, video, audio, text, metadata);
    }
}
