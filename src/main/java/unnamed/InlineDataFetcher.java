package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Data carried in the model itself: a byte array (kind 1, as a ByteBuffer) or a "data:image"
 * URL (kind 0, decoded to a stream by CompatFactory.decodeDataUrl).
 */
public final class InlineDataFetcher implements DataFetcher {
    /** Marks "no data yet". */
    public static final Object SENTINEL = new Object();
    public final int kind;
    public final Object model;
    public final CompatFactory converter;
    public Object data = SENTINEL;

    public InlineDataFetcher(byte[] bytes, CompatFactory converter, int kind) {
        this.kind = kind;
        this.model = bytes;
        this.converter = converter;
    }

    public InlineDataFetcher(CompatFactory converter, String dataUrl) {
        this.kind = 0;
        this.model = dataUrl;
        this.converter = converter;
    }

    @Override
    public Object loadData() throws IOException {
        if (this.kind == 1) {
            this.data = ByteBuffer.wrap((byte[]) this.model);
        } else {
            this.data = CompatFactory.decodeDataUrl((String) this.model);
            if (this.data == null) {
                throw new IOException("Not a valid image data URL.");
            }
        }
        return this.data;
    }

    @Override
    public void cleanup() {
        if (this.data instanceof InputStream) {
            try {
                ((InputStream) this.data).close();
            } catch (IOException ignored) {
                // An in-memory stream has nothing to release.
            }
        }
        this.data = SENTINEL;
    }

    @Override
    public Class getDataClass() {
        return this.kind == 1 ? ByteBuffer.class : InputStream.class;
    }
}
