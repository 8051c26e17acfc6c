package unnamed;

import java.io.IOException;

/** Refuses every stream the peer opens (REFUSED_STREAM, 7). */
public final class DefaultEventHandler extends EventHandler {
    @Override
    public void process(StreamChannel stream) throws IOException {
        stream.close(7, null);
    }
}
