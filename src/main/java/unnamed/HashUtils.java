package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/** Static helpers: set hashing, bitmap sizes, media URIs, the main handler, captions. */
public final class HashUtils {
    private static Handler mainHandler;

    private HashUtils() {}

    /** The hash of a set: the sum of its elements' hashes, as Set.hashCode defines it. */
    public static int hashCodeOf(Set set) {
        int hash = 0;
        for (Object o : set) {
            hash += o != null ? o.hashCode() : 0;
        }
        return hash;
    }

    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }

    /** A content:// URI of the media store. */
    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Hands the CEA-608/708 caption data in an SEI message to each output as one key-frame sample.
     * Only ATSC (GA94) and DirecTV user data of the US country code carry captions.
     */
    public static void writeCaptions(long timeUs, BitReader sei, TrackOutput[] outputs) {
        while (sei.bytesLeft() > 1) {
            int payloadType = readSeiValue(sei);
            int payloadSize = readSeiValue(sei);
            int next = sei.position + payloadSize;
            if (payloadSize == -1 || payloadSize > sei.bytesLeft()) {
                next = sei.limit;
            } else if (payloadType == 4 && payloadSize >= 8) {
                int country = sei.readUnsignedByte();
                int provider = sei.readUnsignedShort();
                int identifier = provider == 49 ? sei.readInt() : 0;
                int userDataType = sei.readUnsignedByte();
                if (provider == 47) {
                    sei.skipBytes(1);
                }
                boolean captions = country == 181 && (provider == 49 || provider == 47) && userDataType == 3
                        && (provider != 49 || identifier == 0x47413934);
                if (captions) {
                    int flags = sei.readUnsignedByte();
                    if ((flags & 0x40) != 0) {
                        sei.skipBytes(1);
                        int length = (flags & 0x1f) * 3;
                        int start = sei.position;
                        for (TrackOutput output : outputs) {
                            sei.setPosition(start);
                            output.appendSample(length, sei);
                            if (timeUs != -9223372036854775807L) {
                                output.onSampleMetadata(timeUs, 1, length, 0, null);
                            }
                        }
                    }
                }
            }
            sei.setPosition(next);
        }
    }

    /** A value coded as 0xFF bytes adding 255 each, ended by a byte below 0xFF; -1 if cut off. */
    private static int readSeiValue(BitReader sei) {
        int value = 0;
        while (sei.bytesLeft() > 0) {
            int b = sei.readUnsignedByte();
            value += b;
            if (b != 255) {
                return value;
            }
        }
        return -1;
    }
}
