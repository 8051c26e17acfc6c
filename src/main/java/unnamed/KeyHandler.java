/*
 * A single D-pad key listener shared by several lists. kind picks the behaviour, missing holds the
 * adapter, queue or selector that owns the row, and previousHighlight holds the row holder or
 * input field. Key codes follow KeyEvent: 19 up, 20 down, 21 left, 22 right, 23 centre, 66 enter,
 * and action 0 is ACTION_DOWN. Returning true consumes the event; returning false leaves the key
 * to the framework's default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.MainActivity;

import java.util.ArrayList;
import java.util.List;

public final class KeyHandler implements View.OnKeyListener {
    public final int kind;
    public final Object missing;
    public final Object previousHighlight;

    public KeyHandler(Object missing, Object previousHighlight, int kind) {
        this.kind = kind;
        this.missing = missing;
        this.previousHighlight = previousHighlight;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled;
        int kind = this.kind;
        Object owner = this.missing;
        Object target = this.previousHighlight;
        switch (kind) {
            case 0:
                SearchResultsAdapter adapter = (SearchResultsAdapter) owner;
                SearchResultHolder holder = (SearchResultHolder) target;
                SearchScreen page = (SearchScreen) adapter.owner;
                handled = false;
                // Key-up events are never consumed. On key-down the event is consumed even when
                // the holder has no adapter position. Only keys other than the four arrows, on a
                // bound row, return false.
                if (event.getAction() == 0) {
                    int position = holder.getAdapterIndex();
                    if (position != -1) {
                        MainActivity activity = page.activity;
                        ArrayList focusable = page.favorites;
                        ArrayList items = page.results;
                        boolean portrait = LayoutHelper.isPortrait(activity);
                        // The grid has 3 columns in portrait and 5 otherwise. In landscape,
                        // position 7 sits in row 1, column 2, so left focuses 6 and up focuses 2.
                        int columns = portrait ? 3 : 5;
                        if (keyCode == 21) {
                            // On the first column, left leaves the grid for the empty-state text
                            // if there is one, else for the search box.
                            if (position % columns == 0) {
                                View emptyText = page.emptyText;
                                (emptyText == null ? page.searchInput : emptyText).requestFocus();
                            } else {
                                page.focusResult(position + (-1));
                            }
                        } else if (keyCode == 22) {
                            // Right and down stop at the last result: with 12 results, down from 9
                            // focuses 11, not 14.
                            page.focusResult(Math.min(items.size() - 1, position + 1));
                        } else if (keyCode == 19) {
                            if (position < columns) {
                                (focusable.isEmpty() ? page.searchInput : (Button) focusable.get(5)).requestFocus();
                            } else {
                                page.focusResult(position - columns);
                            }
                        } else if (keyCode == 20) {
                            page.focusResult(Math.min(items.size() - 1, position + columns));
                        } else {
                            return false;
                        }
                    }
                    handled = true;
                }
                return handled;
            // Category rows and channel rows both hand off to LiveTvScreen.onKey, passing the list
            // the row belongs to and the row's position.
            case 1:
                CategoryAdapter adapter2 = (CategoryAdapter) owner;
                CategoryHolder holder2 = (CategoryHolder) target;
                LiveTvScreen screen2 = adapter2.screen;
                return screen2.onKey(screen2.categoryList, holder2.getAdapterIndex(), keyCode, event);
            case 2:
                ChannelListAdapter adapter3 = (ChannelListAdapter) owner;
                ChannelViewHolder holder3 = (ChannelViewHolder) target;
                LiveTvScreen screen3 = adapter3.host;
                return screen3.onKey(screen3.contentList, holder3.getAdapterIndex(), keyCode, event);
            case 3:
                DownloadQueue queue = (DownloadQueue) owner;
                DownloadHolder holder4 = (DownloadHolder) target;
                EpisodesPanel panel = (EpisodesPanel) queue.panel;
                handled = false;
                if (event.getAction() == 0) {
                    int position2 = holder4.getAdapterIndex();
                    // Unlike the search grid, a row with no adapter position leaves the event
                    // unconsumed.
                    if (position2 != -1) {
                        ViewGroup related;
                        // Order matters here. Up from index 0 skips the previous-episode branch
                        // and reaches the nextSeasonButton branch. Down from the last row goes to
                        // the first child of the list tagged "detail-related", and is left
                        // unconsumed if that list is missing or empty.
                        if (keyCode == 20 && position2 < queue.size() - 1) {
                            panel.focusEpisode(position2 + 1);
                        } else if (keyCode == 19 && position2 > 0) {
                            panel.focusEpisode(position2 - 1);
                        } else if (keyCode == 20 && position2 == queue.size() - 1
                                && (related = (RecyclerView) panel.activity.rootLayout.findViewWithTag("detail-related")) != null
                                && related.getChildCount() > 0) {
                            related.getChildAt(0).requestFocus();
                        } else if (keyCode == 21) {
                            panel.seasonsButton.requestFocus();
                        } else if (keyCode == 19 && holder4.getAdapterIndex() == 0) {
                            panel.nextSeasonButton.requestFocus();
                        } else {
                            return false;
                        }
                        handled = true;
                    }
                }
                return handled;
            case 4:
                SearchResultsAdapter adapter4 = (SearchResultsAdapter) owner;
                EpisodeHolder holder5 = (EpisodeHolder) target;
                EpisodesPanel panel2 = (EpisodesPanel) adapter4.owner;
                handled = false;
                if (event.getAction() == 0) {
                    // Right returns focus to the current episode, and up on the first row goes to
                    // nextSeasonButton. Other key-downs pass through.
                    if (keyCode == 22) {
                        panel2.focusCurrentEpisode();
                    } else if (keyCode == 19 && holder5.getAdapterIndex() == 0) {
                        panel2.nextSeasonButton.requestFocus();
                    } else {
                        return false;
                    }
                    handled = true;
                }
                return handled;
            case 5:
                ProfileSelector selector = (ProfileSelector) owner;
                EditText input = (EditText) target;
                // Centre or enter on key-down focuses the field and asks for the soft keyboard
                // with flag 1, InputMethodManager.SHOW_IMPLICIT. The matching key-up is left
                // unconsumed.
                if (event.getAction() == 0 && (keyCode == 23 || keyCode == 66)) {
                    input.requestFocus();
                    ((InputMethodManager) selector.activity.getSystemService("input_method")).showSoftInput(input, 1);
                    return true;
                }
                return false;
            case 6:
                VideoAdapter adapter5 = (VideoAdapter) owner;
                VideoHolder holder6 = (VideoHolder) target;
                ChannelListView listView = adapter5.listView;
                VideoRowHolder rowView = adapter5.rowHolder;
                handled = false;
                if (event.getAction() == 0) {
                    int itemIndex = holder6.getAdapterIndex();
                    if (itemIndex >= 0) {
                        if (keyCode == 21 || keyCode == 22) {
                            // Left and right stay within the row and do not wrap. At either end
                            // the key is still consumed, so focus does not leave the row sideways.
                            int targetIndex = itemIndex + (keyCode == 22 ? 1 : -1);
                            List items2 = rowView.items;
                            if (targetIndex >= 0 && targetIndex < items2.size()) {
                                rowView.focusItem(targetIndex);
                            }
                        } else if (keyCode == 19 || keyCode == 20) {
                            // Ordinary rows move to the row above or below, passing the current
                            // item index to moveRow. The row flagged isNextRow sends up to
                            // headerButton and swallows down.
                            if (!rowView.isNextRow) {
                                int rowIndex = listView.rows.indexOf(rowView);
                                listView.moveRow(rowIndex + (keyCode == 20 ? 1 : -1), itemIndex);
                            } else if (keyCode == 19) {
                                listView.headerButton.requestFocus();
                            }
                        } else {
                            return false;
                        }
                    }
                    handled = true;
                }
                return handled;
            default:
                PosterAdapter adapter6 = (PosterAdapter) owner;
                PosterHolder holder7 = (PosterHolder) target;
                CatalogPage host = adapter6.host;
                handled = false;
                if (event.getAction() == 0) {
                    int position3 = holder7.getAdapterIndex();
                    GridLayoutManager gridLayout = (GridLayoutManager) host.contentList.getLayoutManager();
                    int mPocketPos = gridLayout.getSpanCount();
                    // Left on the first column, or up on the first row of the poster grid, goes to
                    // the header. With 4 spans, left from position 8 and up from position 2 both
                    // do so. All other keys are left to default handling.
                    if (keyCode == 21 && position3 >= 0 && position3 % mPocketPos == 0 || keyCode == 19 && position3 >= 0 && position3 < mPocketPos) {
                        host.focusHeader();
                        handled = true;
                    }
                }
                return handled;
        }
    }
}
