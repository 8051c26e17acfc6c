/*
 * Keeps a list and reports the steps from one list to the next to an update callback, then to
 * every registered listener. submitList bumps a generation counter, then either applies a trivial
 * change at once or copies the new list and computes a DiffUtil result on the config's background
 * executor. The result is posted to the static executor, which applies it only if no later
 * submission has bumped the counter.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Keeps an adapter's list: a submitted list is compared with the current one on the config's
 * background executor, and the changes are applied on the main thread. Only the latest
 * submission is applied.
 */
public final class ItemListDiffer {
    public static final Executor defaultExecutor = new HandlerExecutor(0);
    public final ListUpdateCallback updateCallback;
    public final FormatHolder config;
    /**
     * Copy-on-write, so changed iterates a snapshot even if a listener adds or removes listeners
     * while being notified.
     */
    public final List listeners = new CopyOnWriteArrayList();
    public List currentList = Collections.emptyList();
    public int generation;

    public ItemListDiffer(ListUpdateCallback updateCallback, FormatHolder config) {
        this.updateCallback = updateCallback;
        this.config = config;
    }

    public void submitList(List newList) {
        // The counter rises even when the same list is resubmitted, so any diff still in flight is
        // discarded.
        final int gen = ++this.generation;
        final List previous = this.currentList;
        if (newList == previous) {
            return;
        }
        // A null list becomes the empty list, reported as a removal of every old item.
        if (newList == null || newList.isEmpty() || previous.isEmpty()) {
            // Nothing to compare: everything went or everything is new.
            this.currentList = newList == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList(newList));
            if (!previous.isEmpty()) this.updateCallback.onRemoved(0, previous.size());
            if (!this.currentList.isEmpty()) this.updateCallback.onInserted(0, this.currentList.size());
            changed(previous);
            return;
        }
        // Copied so that later changes to the caller's list can't alter the lists being compared.
        final List next = Collections.unmodifiableList(new ArrayList(newList));
        this.config.backgroundExecutor.execute(() -> {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return previous.size();
                }

                @Override
                public int getNewListSize() {
                    return next.size();
                }

                @Override
                public boolean areItemsTheSame(int oldPosition, int newPosition) {
                    return Objects.equals(previous.get(oldPosition), next.get(newPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldPosition, int newPosition) {
                    // Uses the same equality as areItemsTheSame, so matched items are never
                    // reported as changed, only as moved, inserted or removed.
                    return Objects.equals(previous.get(oldPosition), next.get(newPosition));
                }
            });
            defaultExecutor.execute(() -> {
                // With A submitted as generation 1 and B as generation 2 before A's diff returns,
                // A's result sees 2 and is dropped.
                if (this.generation == gen) {
                    this.currentList = next;
                    result.dispatchUpdatesTo(this.updateCallback);
                    changed(previous);
                }
            });
        });
    }

    private void changed(List previous) {
        for (Object listener : this.listeners) {
            ((ListChangeListener) listener).onCurrentListChanged(previous, this.currentList);
        }
    }
}
