package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Two jobs by kind. Kind 0 is a SearchScreen's debounced search: on the main thread it hands the
 * scan to the executor (kind 1), which runs SearchScreen.performSearch. Kind 2 compares a video
 * row's old and new lists for DiffUtil; videos are the same item when their addresses match.
 */
public final class SearchTask extends DiffUtil.Callback implements Runnable {
    public final int kind;
    public final SearchScreen screen;
    public final int generation;
    public final String category;
    public final String query;
    public final List oldItems;
    public final List newItems;

    public SearchTask(SearchScreen screen, int generation, String category, String query, int kind) {
        this.kind = kind;
        this.screen = screen;
        this.generation = generation;
        this.category = category;
        this.query = query;
        this.oldItems = null;
        this.newItems = null;
    }

    public SearchTask(VideoAdapter adapter, List oldItems, List newItems) {
        this.kind = 2;
        this.screen = null;
        this.generation = 0;
        this.category = null;
        this.query = null;
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public void run() {
        if (kind == 0) {
            screen.activity.appState.executor.execute(new SearchTask(screen, generation, category, query, 1));
        } else {
            SearchScreen.performSearch(screen, generation, category, query);
        }
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return ((VideoEntry) oldItems.get(oldPosition)).url.equals(((VideoEntry) newItems.get(newPosition)).url);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        VideoEntry before = (VideoEntry) oldItems.get(oldPosition);
        VideoEntry after = (VideoEntry) newItems.get(newPosition);
        return before.name.equals(after.name) && before.type.equals(after.type);
    }
}
