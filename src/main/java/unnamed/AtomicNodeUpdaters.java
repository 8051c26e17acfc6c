/*
 * Uses five caller-supplied AtomicReferenceFieldUpdater instances to read and write reference
 * fields on ItemHolder and ItemState objects. The two compare-and-set methods retry until they
 * either install the new reference or see a different one. The getAndSet methods swap in SENTINEL
 * markers. The lazySet methods publish links without a full fence.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicNodeUpdaters extends ApiUtils {

    public final AtomicReferenceFieldUpdater threadField;

    public final AtomicReferenceFieldUpdater nextField;

    public final AtomicReferenceFieldUpdater headField;

    public final AtomicReferenceFieldUpdater resultField;

    public final AtomicReferenceFieldUpdater stateField;

    /**
     * Each updater must target a field of the class its methods pass in, or the call throws
     * ClassCastException.
     */
    public AtomicNodeUpdaters(AtomicReferenceFieldUpdater threadField, AtomicReferenceFieldUpdater nextField, AtomicReferenceFieldUpdater headField, AtomicReferenceFieldUpdater resultField, AtomicReferenceFieldUpdater stateField) {
        this.threadField = threadField;
        this.nextField = nextField;
        this.headField = headField;
        this.resultField = resultField;
        this.stateField = stateField;
    }

    @Override
    public final boolean areItemsTheSame(ItemHolder itemHolder, Object other, Object payload) {
        // Keeps retrying while stateField still reads other. For example, if the field holds A and
        // other is A, it installs payload and returns true; if the field holds B, it returns
        // false.
        while (!stateField.compareAndSet(itemHolder, other, payload)) {
            if (stateField.get(itemHolder) != other) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean areContentsTheSame(ItemHolder itemHolder, ItemState other, ItemState payload) {
        // Same retry rule as above, but applied to headField with ItemState values.
        while (!headField.compareAndSet(itemHolder, other, payload)) {
            if (headField.get(itemHolder) != other) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final ViewHolderState createViewHolder(ItemHolder itemHolder) {
        // The previous value is returned and SENTINEL is left behind, so a second call returns
        // SENTINEL rather than the earlier result.
        return (ViewHolderState) resultField.getAndSet(itemHolder, ViewHolderState.SENTINEL);
    }

    @Override
    public final ItemState getItemState(ItemHolder itemHolder) {
        return (ItemState) headField.getAndSet(itemHolder, ItemState.SENTINEL);
    }

    @Override
    public final void onItemMoved(ItemState movedItemState, ItemState item) {
        // lazySet is an ordered store without a full fence, so other threads may see the new link
        // a little later.
        nextField.lazySet(movedItemState, item);
    }

    @Override
    public final void assignThread(ItemState next, Thread item) {
        threadField.lazySet(next, item);
    }
}
