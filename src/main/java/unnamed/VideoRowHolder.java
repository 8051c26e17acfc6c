/*
 * Builds and drives one horizontal row of videos inside ChannelListView. The row is a column
 * holding an optional header, then a frame in which the RecyclerView with its VideoAdapter and a
 * state button share the same space. items holds the full list, while shownCount tracks how many
 * of them the adapter has received. loadNextPage grows that prefix ten at a time through DiffUtil,
 * and focusItem pages forward until a target index is shown before scrolling to it. When the
 * adapter is still empty, focusItem parks the index in pendingFocusPosition and focuses the state
 * button.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class VideoRowHolder {
    public final String searchQuery;
    public final boolean isNextRow;
    public final LinearLayout rowLayout;
    public final ChannelListView screen;
    public final RecyclerView list;
    public final VideoAdapter adapter;
    public final Button stateButton;
    public int pendingFocusPosition;
    public int pageIndex;
    public int shownCount;
    public List items;
    public boolean active;
    public boolean loading;
    public boolean finished;

    public VideoRowHolder(ChannelListView screen, String title, String searchQuery, boolean isNextRow) {
        this.screen = screen;
        // Starts empty, so loadNextPage does nothing until a list is assigned.
        this.items = Collections.EMPTY_LIST;
        // -1 means no focus request is waiting.
        this.pendingFocusPosition = -1;
        this.searchQuery = searchQuery;
        this.isNextRow = isNextRow;
        MainActivity mainActivity = screen.activity;
        LinearLayout column = mainActivity.createColumn();
        this.rowLayout = column;
        column.setClipChildren(false);
        column.setTag("videos-row-" + title);
        // The next row gets no header and no fixed outer height; other rows get a 43dp header and
        // a 343dp total height with a 10dp bottom margin.
        if (!isNextRow) {
            ViewGroup header = mainActivity.newRow();
            TextView titleView = screen.createLabel(title, 29.0f, -526345);
            titleView.setTypeface(null, 1);
            header.addView(titleView, new LinearLayout.LayoutParams(-2, -1));
            if (!searchQuery.isEmpty()) {
                TextView searchLabel = screen.createLabel("Seleção por busca", 15.0f, -4738379);
                searchLabel.setGravity(16);
                searchLabel.setPadding(screen.dp(18.0f), 0, 0, 0);
                header.addView(searchLabel, new LinearLayout.LayoutParams(0, -1, 1.0f));
            }
            column.addView(header, new LinearLayout.LayoutParams(-1, screen.dp(43.0f)));
        }
        FrameLayout frameLayout = new FrameLayout(mainActivity);
        column.addView(frameLayout, new LinearLayout.LayoutParams(-1, screen.dp(isNextRow ? 264.0f : 278.0f)));
        RecyclerView recyclerView = new RecyclerView(mainActivity);
        this.list = recyclerView;
        recyclerView.setTag(isNextRow ? "videos-next-list" : "videos-list-" + title);
        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity, 0, false));
        // With no item animator, the diff updates from loadNextPage apply without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(screen.dp(3.0f), screen.dp(4.0f), screen.dp(3.0f), screen.dp(4.0f));
        recyclerView.setHasFixedSize(true);
        VideoAdapter videoAdapter = new VideoAdapter(screen, this);
        this.adapter = videoAdapter;
        recyclerView.setAdapter(videoAdapter);
        frameLayout.addView(recyclerView, new FrameLayout.LayoutParams(-1, -1));
        // Clicks on the state button go to a CancelClickListener that is given the search query.
        Button button = screen.createButton("Carregando vídeos...", "", new CancelClickListener(this, searchQuery, 10));
        this.stateButton = button;
        button.setTag("videos-row-state");
        button.setOnKeyListener(new KeyListener(this, isNextRow, 1));
        frameLayout.addView(button, new FrameLayout.LayoutParams(-1, screen.dp(62.0f), 17));
        if (!isNextRow) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, screen.dp(343.0f));
            layoutParams.bottomMargin = screen.dp(10.0f);
            column.setLayoutParams(layoutParams);
        }
        recyclerView.addOnScrollListener(new FocusListener(this, 2));
    }

    // Shows up to 10 more items in the list
    public final void loadNextPage() {
        // Nothing is left to show, so no diff is computed.
        if (this.shownCount >= this.items.size()) {
            return;
        }
        // Example: with 25 items and 20 shown, shownCount rises to 25.
        this.shownCount = Math.min(this.items.size(), this.shownCount + 10);
        // Copied, since subList is only a view of items.
        ArrayList shownItems = new ArrayList(this.items.subList(0, this.shownCount));
        VideoAdapter videoAdapter = this.adapter;
        List old = videoAdapter.items;
        // The diff runs against the adapter's old list before it is replaced, with move detection
        // on; updates are dispatched only after the new list is in place.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new SearchTask(videoAdapter, old, shownItems), true);
        videoAdapter.items = new ArrayList(shownItems);
        diff.dispatchUpdatesTo(videoAdapter);
    }

    public final void focusItem(int selectedIndex) {
        // Nothing is bound yet, so the wanted index is kept and focus goes to the state button.
        if (this.adapter.items.size() == 0) {
            this.pendingFocusPosition = selectedIndex;
            this.stateButton.requestFocus();
            return;
        }
        this.pendingFocusPosition = -1;
        // Clamped into the list: 30 with 25 items gives 24, and a negative index gives 0.
        int target = Math.max(0, Math.min(selectedIndex, this.items.size() - 1));
        // Pages until the target is shown: with 25 items, 10 shown and a target of 24, two calls
        // raise shownCount to 20 and then 25.
        while (this.shownCount <= target) {
            loadNextPage();
        }
        RecyclerView recyclerView = this.list;
        recyclerView.scrollToPosition(target);
        // The focus task for the target is posted to run on a later pass of the UI thread, after
        // the scroll request.
        recyclerView.post(new TaskRunnable3(target, 8, this));
    }
}
