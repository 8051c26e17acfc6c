package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

/** The byte and int array pool image decoding reuses, bounded to maxSize bytes. */
public final class AppConfig {
    public final ArrayPool pool;

    public AppConfig(int maxSize) {
        this.pool = new LruArrayPool(maxSize);
    }
}
