package unnamed;

import com.bumptech.glide.request.transition.TransitionFactory;

/** How a loaded image enters its view. */
public final class ImageOptions {
    public TransitionFactory mode;
}
