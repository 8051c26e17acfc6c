package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** A source of bytes read in chunks; read returns -1 at the end. */
public interface InputStream2 {
    int read(byte[] target, int offset, int length) throws IOException;

    /** The same bytes as a java.io stream, for readers that want one. */
    default InputStream asStream() {
        InputStream2 source = this;
        return new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                int n;
                while ((n = source.read(one, 0, 1)) == 0) {}
                return n < 0 ? -1 : one[0] & 255;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return source.read(b, off, len);
            }
        };
    }
}
