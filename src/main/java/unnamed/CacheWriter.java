package unnamed;

import java.io.File;

/** Writes one cache entry to the file the disk cache gives; false when nothing was written. */
public interface CacheWriter {
    boolean write(File file);
}
