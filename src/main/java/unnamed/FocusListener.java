package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener: kind 1 prefetches the episode durations now in view, kind 2 shows the next
 * page of a video row when its end comes near.
 */
public final class FocusListener extends RecyclerView.OnScrollListener {
    public final Object owner;
    public final int kind;

    public FocusListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView list, int state) {
        if (kind == 1 && state == RecyclerView.SCROLL_STATE_IDLE) ((EpisodesPanel) owner).prefetchVisibleThumbs();
    }

    @Override
    public final void onScrolled(RecyclerView list, int dx, int dy) {
        if (kind != 2) return;
        VideoRowHolder row = (VideoRowHolder) owner;
        int last = ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
        if (last >= row.shownCount - 3) row.loadNextPage();
    }
}
