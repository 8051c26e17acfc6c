/*
 * Wraps a FlagSet so that two holders are equal, and hash alike, exactly when their FlagSets are.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class FlagSetHolder {
    public final FlagSet flags;

    static {
        new SparseBooleanArray();
        Assertions.checkState(!false);
        DeviceUtil.toKey(0);
    }

    /**
     * The FlagSet is kept as given, and equals and hashCode read it on each call.
     */
    public FlagSetHolder(FlagSet flags) {
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlagSetHolder)) {
            return false;
        }
        FlagSetHolder that = (FlagSetHolder) other;
        return this.flags.equals(that.flags);
    }

    @Override
    public final int hashCode() {
        return this.flags.hashCode();
    }
}
