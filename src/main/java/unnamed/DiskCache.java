/*
 * Cache keyed by CacheKey: put stores data through a writer, and getFile returns a File.
 */
package unnamed;

import java.io.File;

public interface DiskCache {
    void put(CacheKey key, CacheWriter writer);

    void clear();

    File getFile(CacheKey key);
}
