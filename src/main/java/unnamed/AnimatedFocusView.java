/*
 * Extends Media3's DefaultTimeBar and registers itself as the base bar's scrub listener, then
 * relays each scrub start, move and stop to every entry in listeners, passing itself as the time
 * bar. onSizeChanged keeps dirtyBounds covering the whole view. Updates from animator go to an
 * AnimatorUpdateAdapter built with this view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;

import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.TimeBar;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The VOD time bar: Media3's DefaultTimeBar. Scrub events go to the listeners in listeners;
 * focusAmount is the focus highlight that animator moves between 0 and 1 within dirtyBounds.
 */
public final class AnimatedFocusView extends DefaultTimeBar implements TimeBar.OnScrubListener {
    /**
     * Iteration in a copy-on-write set works on a snapshot, so a listener can remove itself during
     * a relay without disturbing the loop.
     */
    public final CopyOnWriteArraySet<TimeBar.OnScrubListener> listeners = new CopyOnWriteArraySet<>();
    public final ValueAnimator animator = new ValueAnimator();
    public final Rect dirtyBounds = new Rect();
    public float focusAmount = 1f;
    public boolean collapsed;

    public AnimatedFocusView(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);
        animator.addUpdateListener(new AnimatorUpdateAdapter(this, 4));
        super.addListener(this);
    }

    @Override
    protected final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Spans the view in local coordinates, from 0,0 to width,height, so each new size replaces
        // the area at once.
        dirtyBounds.set(0, 0, width, height);
    }

    @Override
    public final void onScrubStart(TimeBar timeBar, long position) {
        for (TimeBar.OnScrubListener listener : listeners) {
            listener.onScrubStart(this, position);
        }
    }

    @Override
    public final void onScrubMove(TimeBar timeBar, long position) {
        for (TimeBar.OnScrubListener listener : listeners) {
            listener.onScrubMove(this, position);
        }
    }

    @Override
    public final void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        for (TimeBar.OnScrubListener listener : listeners) {
            listener.onScrubStop(this, position, canceled);
        }
    }
}
