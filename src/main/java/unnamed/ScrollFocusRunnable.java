package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Focuses a row once the list has scrolled it into view, retrying on the next frames while the
 * row is not laid out yet. A newer moveFocus (another loadGeneration) cancels it.
 */
public final class ScrollFocusRunnable implements Runnable {
    public final LiveTvScreen live;
    public final int generation;
    public final RecyclerView recycler;
    public final int position;
    public final int attempt;

    public ScrollFocusRunnable(LiveTvScreen live, int generation, RecyclerView recycler, int position, int attempt) {
        this.live = live;
        this.generation = generation;
        this.recycler = recycler;
        this.position = position;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        if (generation != live.loadGeneration) return;
        View child = recycler.getLayoutManager().findViewByPosition(position);
        if (child != null) {
            child.requestFocus();
        } else if (attempt < 5) {
            recycler.postOnAnimation(new ScrollFocusRunnable(live, generation, recycler, position, attempt + 1));
        }
    }
}
