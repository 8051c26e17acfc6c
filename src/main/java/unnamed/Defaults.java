package unnamed;

import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.TransitionFactory;

/** Glide's "no transition": a loaded image is shown at once. */
public final class Defaults {
    public static final Object DEFAULT = NoTransition.get();
    public static final TransitionFactory DEFAULT_MODE = NoTransition.getFactory();

    private Defaults() {}
}
