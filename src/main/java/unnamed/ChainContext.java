package unnamed;

import androidx.media3.exoplayer.upstream.DefaultAllocator;

/** The load control's allocator: trimmed on reset, in 64 KiB blocks. */
public final class ChainContext {
    public final DefaultAllocator allocator = new DefaultAllocator(true, 65536);
}
