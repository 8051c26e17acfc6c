/*
 * The constructor mode picks the role. By default it collects integer flags in a
 * SparseBooleanArray and turns them into a FlagSet once. In mode 2 it releases Releasable
 * resources, either directly or through a main-looper Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;

public final class FlagSetBuilder {
    // Also serves as a reentrancy guard in release().
    public boolean built;
    // A SparseBooleanArray, or in mode 2 a main-thread Handler.
    public Object flags;

    public FlagSetBuilder(int mode) {
        switch (mode) {
            case 2:
                this.flags = new Handler(Looper.getMainLooper(), new ReleaseCallback());
                return;
            default:
                this.flags = new SparseBooleanArray();
                return;
        }
    }

    public void add(int flag) {
        Assertions.checkState(!this.built);
        ((SparseBooleanArray) this.flags).append(flag, true);
    }

    public FlagSet build() {
        // build may run only once, and add is refused after it.
        Assertions.checkState(!this.built);
        this.built = true;
        return new FlagSet((SparseBooleanArray) this.flags);
    }

    public synchronized void release(Releasable resource, boolean deferred) {
        // A direct release happens only when the call is not deferred and not already inside
        // another release. Nested or deferred calls are posted as message 1, carrying the
        // resource.
        if (!this.built && !deferred) {
            this.built = true;
            resource.release();
            this.built = false;
        } else {
            ((Handler) this.flags).obtainMessage(1, resource).sendToTarget();
        }
    }

    public FlagSetBuilder() {}

}
