package unnamed;

import android.graphics.Bitmap;

/**
 * An animated image: its frame loader holds the first frame and the transformation applied to
 * every frame it decodes.
 */
public final class GifDrawableResource {
    public final State state;

    public GifDrawableResource(Bitmap firstFrame) {
        this.state = new State(new FrameLoader(firstFrame));
    }

    public static final class State {
        public final FrameLoader frameLoader;

        public State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public static final class FrameLoader {
        public Bitmap firstFrame;
        public Transformation frameTransformation;

        public FrameLoader(Bitmap firstFrame) {
            this.firstFrame = firstFrame;
        }

        /** The first frame is replaced by its transformed copy; later frames get the same change. */
        public void setFrameTransformation(Transformation transformation, Bitmap transformedFirstFrame) {
            NullChecks.checkNotNull(transformation, "Argument must not be null");
            NullChecks.checkNotNull(transformedFirstFrame, "Argument must not be null");
            this.frameTransformation = transformation;
            this.firstFrame = transformedFirstFrame;
        }
    }
}
