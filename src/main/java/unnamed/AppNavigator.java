package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;

/** Shared background pool for list diffing, and small helpers for logs, lists and images. */
public final class AppNavigator {
    public static final Object threadPoolLock = new Object();
    /** Made on first use, under threadPoolLock. */
    public static ExecutorService threadPool;

    private AppNavigator() {}

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static Object lastElement(List list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    /** Decodes the first length bytes; undecodable data throws NativeDecodeException. */
    public static Bitmap decodeImage(byte[] data, int length) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length);
        if (bitmap == null) {
            throw new NativeDecodeException("Could not decode image data", null);
        }
        return bitmap;
    }
}
