/*
 * Closeable reader giving its source format and reading from a position into a Buffer2 sink.
 */
package unnamed;

import java.io.Closeable;

public interface RangeReader extends Closeable {
    OutputFormat getSource();

    long readRange(long position, Buffer2 sink);
}
