package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** A surface texture frames are drawn into; frameAvailable says a new frame is waiting. */
public final class TextureFrameSource {
    public final AtomicBoolean frameAvailable = new AtomicBoolean();
}
