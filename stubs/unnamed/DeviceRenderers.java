/*
 * Stand-in for the device's decoders and outputs (Media3's MediaCodec audio and video renderers).
 * Each renderer takes every sample of its stream when it falls due and throws it away; the audio
 * one keeps the playback clock, which runs in real time as far as the samples it has taken.
 * Like a device's renderers they report their formats, picture size and buffer counts to the
 * player. Text stays Media3's own TextRenderer.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.VideoSize;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.BaseRenderer;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.MediaClock;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class DeviceRenderers implements RenderersFactory {
    @Override
    public final Renderer[] createRenderers(Handler handler, VideoRendererEventListener video, AudioRendererEventListener audio,
            TextOutput text, MetadataOutput metadata) {
        return new Renderer[] {
            new SampleRenderer(C.TRACK_TYPE_VIDEO, new VideoRendererEventListener.EventDispatcher(handler, video), null),
            new SampleRenderer(C.TRACK_TYPE_AUDIO, null, new AudioRendererEventListener.EventDispatcher(handler, audio)),
            new TextRenderer(text, handler.getLooper())};
    }

    public static final class SampleRenderer extends BaseRenderer implements MediaClock {
        public final DecoderInputBuffer buffer = new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
        public final VideoRendererEventListener.EventDispatcher videoEvents;
        public final AudioRendererEventListener.EventDispatcher audioEvents;
        public DecoderCounters counters = new DecoderCounters();
        public PlaybackParameters parameters = PlaybackParameters.DEFAULT;
        // A sample read but not yet due (video), or the end of the audio taken so far.
        public boolean pending;
        public long pendingTimeUs;
        public long takenEndUs;
        public long lastTimeUs;
        public boolean streamEnded;
        public long baseUs;
        public long startedAtMs = -1;

        public SampleRenderer(int trackType, VideoRendererEventListener.EventDispatcher videoEvents,
                AudioRendererEventListener.EventDispatcher audioEvents) {
            super(trackType);
            this.videoEvents = videoEvents;
            this.audioEvents = audioEvents;
        }

        @Override
        protected final void onEnabled(boolean joining, boolean mayRenderStartOfStream) {
            counters = new DecoderCounters();
            if (videoEvents != null) {
                videoEvents.enabled(counters);
            } else {
                audioEvents.enabled(counters);
            }
        }

        @Override
        protected final void onDisabled() {
            if (videoEvents != null) {
                videoEvents.disabled(counters);
            } else {
                audioEvents.disabled(counters);
            }
        }

        @Override
        public final String getName() {
            return getTrackType() == C.TRACK_TYPE_AUDIO ? "DeviceAudio" : "DeviceVideo";
        }

        @Override
        public final int supportsFormat(Format format) {
            return RendererCapabilities.create(MimeTypes.getTrackType(format.sampleMimeType) == getTrackType()
                    ? C.FORMAT_HANDLED : C.FORMAT_UNSUPPORTED_TYPE);
        }

        @Override
        public final MediaClock getMediaClock() {
            return getTrackType() == C.TRACK_TYPE_AUDIO ? this : null;
        }

        @Override
        protected final void onPositionReset(long positionUs, boolean joining) {
            baseUs = positionUs;
            takenEndUs = positionUs;
            lastTimeUs = C.TIME_UNSET;
            pending = false;
            streamEnded = false;
            startedAtMs = startedAtMs == -1 ? -1 : SystemClock.elapsedRealtime();
        }

        @Override
        protected final void onStarted() {
            startedAtMs = SystemClock.elapsedRealtime();
        }

        @Override
        protected final void onStopped() {
            baseUs = getPositionUs();
            startedAtMs = -1;
        }

        @Override
        public final void render(long positionUs, long elapsedRealtimeUs) {
            // Audio takes samples up to half a second ahead, as an output buffer would; video takes
            // each sample once the clock reaches it.
            long limitUs = getTrackType() == C.TRACK_TYPE_AUDIO ? positionUs + 500_000 : positionUs;
            while (!streamEnded) {
                if (!pending) {
                    buffer.clear();
                    androidx.media3.exoplayer.FormatHolder holder = getFormatHolder();
                    int result = readSource(holder, buffer, 0);
                    if (result == C.RESULT_FORMAT_READ) {
                        Format format = holder.format;
                        if (videoEvents != null) {
                            videoEvents.inputFormatChanged(format, null);
                            videoEvents.videoSizeChanged(new VideoSize(format.width, format.height));
                        } else {
                            audioEvents.inputFormatChanged(format, null);
                        }
                        continue;
                    }
                    if (result != C.RESULT_BUFFER_READ) {
                        return;
                    }
                    if (buffer.isEndOfStream()) {
                        streamEnded = true;
                        return;
                    }
                    pending = true;
                    pendingTimeUs = buffer.timeUs;
                }
                if (pendingTimeUs > limitUs) {
                    return;
                }
                // A sample lasts until the next one; the first is given the same length as the gap
                // to the next, so its end is only known once that one is read.
                long lengthUs = lastTimeUs == C.TIME_UNSET ? 0 : Math.max(0, pendingTimeUs - lastTimeUs);
                lastTimeUs = pendingTimeUs;
                takenEndUs = Math.max(takenEndUs, pendingTimeUs + lengthUs);
                pending = false;
                counters.renderedOutputBufferCount++;
            }
        }

        @Override
        public final boolean isReady() {
            return streamEnded || pending || takenEndUs > getLastResetPositionUs() || isSourceReady();
        }

        @Override
        public final boolean isEnded() {
            return streamEnded && !pending && (getTrackType() != C.TRACK_TYPE_AUDIO || getPositionUs() >= takenEndUs);
        }

        /** Real time since start at the set speed; out of audio, it waits where the audio ends. */
        @Override
        public final long getPositionUs() {
            long nowMs = SystemClock.elapsedRealtime();
            long positionUs = baseUs + (startedAtMs == -1 ? 0 : (long) ((nowMs - startedAtMs) * 1000 * parameters.speed));
            if (!streamEnded && positionUs > takenEndUs) {
                positionUs = Math.max(baseUs, takenEndUs);
                baseUs = positionUs;
                startedAtMs = startedAtMs == -1 ? -1 : nowMs;
            }
            return positionUs;
        }

        @Override
        public final void setPlaybackParameters(PlaybackParameters playbackParameters) {
            baseUs = getPositionUs();
            startedAtMs = startedAtMs == -1 ? -1 : SystemClock.elapsedRealtime();
            parameters = playbackParameters;
        }

        @Override
        public final PlaybackParameters getPlaybackParameters() {
            return parameters;
        }
    }
}
