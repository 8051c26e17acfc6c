package unnamed;

import java.io.File;

/** Writes one kind of data to a cache file; false when it could not. */
public interface DataEncoder {
    boolean writeToFile(Object data, File file, LoadOptions options);
}
