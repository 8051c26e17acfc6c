package unnamed;

import java.io.IOException;

/**
 * Stand-in for the device's MediaCodec adapter factory: playback goes through Media3's own
 * renderers, so no codec adapter is made here.
 */
public final class AsyncCodecFactory implements StreamParser {
    public final int trackType;

    public AsyncCodecFactory(int trackType) {
        this.trackType = trackType;
    }

    @Override
    public final MediaAdapter parse(CallContext context) throws IOException {
        throw new IOException("Decodificador do aparelho indisponível para a faixa " + trackType + ".");
    }
}
