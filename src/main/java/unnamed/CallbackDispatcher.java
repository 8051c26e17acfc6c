/*
 * Gathers many small callback roles in one class: it implements several single-method interfaces,
 * and the int mode fixed at construction picks which branch accept, apply and c run. Static
 * helpers expose a few platform values and throw formatted exceptions. The instance methods
 * convert values, notify a PlayerListener and score decoder names, and most of them cast their
 * Object argument to the type the chosen mode expects.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.MediaCodecInfo;
import android.media.metrics.LogSessionId;

import com.jalrivik.tv.MainActivity;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

public final class CallbackDispatcher implements CodecSizeSupport, ValueConverter, ComponentLogger, ListenerEvent, ResultConsumer2, ResultConsumer, ResultProducer, DecoderRanker {
    /**
     * Chooses the branch in accept, apply and c; modes not listed in a switch fall to its default
     * branch.
     */
    public final int mode;

    public static Bitmap.Config hardwareBitmapConfig() {
        return Bitmap.Config.HARDWARE;
    }

    public static LogSessionId noSessionId() {
        return LogSessionId.LOG_SESSION_ID_NONE;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options target, ColorSpace colorSpace) {
        target.inPreferredColorSpace = colorSpace;
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint toPerformancePoint(Object source) {
        return (MediaCodecInfo.VideoCapabilities.PerformancePoint) source;
    }

    public static void throwIllegalArgument(Object value, String message) {
        // The text is the message, then the value, then a closing double quote, so any opening
        // text comes from the caller's message.
        throw new IllegalArgumentException(message + value + '"');
    }

    public static void throwIndexOutOfBounds(int value, int index, Object size, String message) {
        // The parts are joined as value, size, index, which is not the order of the parameters.
        throw new IndexOutOfBoundsException(message + value + size + index);
    }

    public static void throwIoError(Object value, String message) throws IOException {
        throw new IOException(message + value);
    }

    public static void throwUnchecked(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable throwable) {
            // rethrow lets the checked IOException escape, although this method declares no throws
            // clause.
            throw rethrow(throwable);
        }
    }

    public CallbackDispatcher(int mode) {
        this.mode = mode;
    }

    public CallbackDispatcher(Object owner, int mode) {
        this.mode = mode;
    }

    @Override
    public boolean a(int codecType, int capability, int width, int height, int maxWidth) {
        return false;
    }

    @Override
    public void accept(Object value) {
        // Mode 19 only casts the value to String, which fails with ClassCastException for any
        // other type; every other mode shuts down the value as an ExecutorService.
        switch (mode) {
            case 19 -> {
                String data = (String) value;
            }
            default -> ((ExecutorService) value).shutdown();
        }
    }

    @Override
    public Object apply(Object value) {
        switch (mode) {
            case 7 -> {
                return new QueuedSource((SourceDescription) value);
            }
            case 13 -> {
                KeyValueEntry key = (KeyValueEntry) value;
                // The two fields are joined with a colon and a space, so "x" and "y" give "x: y".
                return key.a + ": " + key.b;
            }
            case 14 -> {
                return (PassThroughValue) value;
            }
            case 16 -> {
                PlayerTrackState player = (PlayerTrackState) value;
                // This call runs on the player before its track data is read and copied into an
                // immutable list.
                player.e();
                return com.google.common.collect.ImmutableList.copyOf((Iterable) NullChecks.H(player.Q.b, new Log2(12)));
            }
            case 28 -> {
                return ((SeekPoint2) value).startTimeUs;
            }
            default -> {
                // Every mode not listed above reads the value as a SeekPoint2.
                return ((SeekPoint2) value).durationUs;
            }
        }
    }

    @Override
    public void b(String message) {
        ActivityConstants constants = MainActivity.defaults;
    }

    @Override
    public void c(Object listener) {
        int type = mode;
        PlayerListener playerListener = (PlayerListener) listener;
        // Mode 8 reports a cleared error that wraps an UninitializedError with the codes 2 and
        // 1003; any other mode reports a processed seek.
        switch (type) {
            case 8 -> {
                UninitializedError error = new UninitializedError("Player release timed out.");
                playerListener.onPlayerErrorCleared(new TypedPlaybackFailure(2, error, 1003));
            }
            default -> playerListener.onSeekProcessed();
        }
    }

    @Override
    public int d(Object capability) {
        String name = ((DecoderName) capability).a;
        // Scores a decoder by name: "c2.android.aac.decoder" scores 1, the named MTK raw decoder
        // scores -1 while DeviceUtil.a is below 26, and any other name scores 0.
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        }
        if (DeviceUtil.a < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return -1;
        }
        return 0;
    }

    @Override
    public void e(String message) {
    }

    @Override
    public void f(Object listener, PlaybackFailure error) {
        ((PlayerListener) listener).onPlayerError(new PlayerError(error));
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at the call site, and the
        // original throwable is then thrown unchanged. The return type lets callers write "throw
        // rethrow(t)".
        throw (T) t;
    }
}
