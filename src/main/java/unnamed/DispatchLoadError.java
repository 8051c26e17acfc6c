/*
 * A Runnable that captures the arguments of a load failure when it is created and, when run, hands
 * them to the owner's source dispatcher. All captured fields are final, so whichever thread runs
 * it delivers exactly what was captured.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

public final class DispatchLoadError implements Runnable {
    public final LoadOwner owner;
    public final Pair pair;
    public final LoadRequest info;
    public final ErrorPolicy response;
    public final IOException error;
    public final boolean triggerBreakdown;

    public DispatchLoadError(LoadOwner owner, Pair pair, LoadRequest info, ErrorPolicy response, IOException error, boolean triggerBreakdown) {
        this.owner = owner;
        this.pair = pair;
        this.info = info;
        this.response = response;
        this.error = error;
        this.triggerBreakdown = triggerBreakdown;
    }

    @Override
    public final void run() {
        // pair.first must be an Integer and pair.second a LoadTask, or these casts throw.
        this.owner.source.dispatcher.deliver((Integer) this.pair.first, (LoadTask) this.pair.second, this.info, this.response, this.error, this.triggerBreakdown);
    }
}
