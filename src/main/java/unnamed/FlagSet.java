/*
 * Wraps a SparseBooleanArray of int flags and compares sets by their keys.
 */
package unnamed;

import android.util.SparseBooleanArray;

/** A fixed set of int flags (player commands or events). */
public final class FlagSet {
    public final SparseBooleanArray flags;

    public FlagSet(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public boolean contains(int flag) {
        return this.flags.get(flag);
    }

    public int size() {
        return this.flags.size();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FlagSet) || ((FlagSet) o).size() != size()) return false;
        for (int i = 0; i < size(); i++) {
            // SparseBooleanArray keeps its keys in ascending order, so sets with the same keys are
            // equal whatever order the keys were added in; stored values are not compared.
            if (this.flags.keyAt(i) != ((FlagSet) o).flags.keyAt(i)) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Keys {1, 4}: h starts at 2, then 31*2+1 = 63, then 31*63+4 = 1957.
        int h = size();
        for (int i = 0; i < size(); i++) h = 31 * h + this.flags.keyAt(i);
        return h;
    }
}
