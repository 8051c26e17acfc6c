/*
 * Sample sink that can be flushed and closed. writeSample takes a size and a buffer, and
 * getOutputFormat reports the format.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface DataSink extends Closeable, Flushable {
    OutputFormat getOutputFormat();

    /**
     * close and flush are redeclared without throws clauses, so callers need not catch
     * IOException.
     */
    @Override
    void close();

    @Override
    void flush();

    void writeSample(long size, Buffer2 buffer);
}
