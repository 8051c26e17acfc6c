package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Writes a buffer to a file. */
public final class ByteBufferIo {
    private ByteBufferIo() {}

    /** Writes the whole buffer from position 0, then rewinds it so it can be read again. */
    public static void toFile(ByteBuffer buffer, File file) throws IOException {
        buffer.position(0);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw"); FileChannel channel = raf.getChannel()) {
            channel.write(buffer);
            channel.force(false);
            raf.setLength(channel.position());
        } finally {
            buffer.position(0);
        }
    }
}
