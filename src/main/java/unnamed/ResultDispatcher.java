/*
 * Delivers one stored event to forwarder.owner.listener when run. Variant 0 calls onFormatChanged
 * and any other variant calls onDataDiscarded. Both calls pass pair.first unboxed as an int,
 * pair.second as a MediaPeriodId, and the policy.
 */
package unnamed;

import android.util.Pair;

import java.util.Objects;

public final class ResultDispatcher implements Runnable {
    public final int variant;
    public final ErrorPolicy policy;
    public final Pair eventPair;
    public final EventForwarder forwarder;

    public ResultDispatcher(EventForwarder forwarder, Pair pair, ErrorPolicy policy, int variant) {
        this.variant = variant;
        this.forwarder = forwarder;
        this.eventPair = pair;
        this.policy = policy;
    }

    @Override
    public final void run() {
        int i = this.variant;
        ErrorPolicy policy = this.policy;
        Pair pair = this.eventPair;
        EventForwarder forwarder = this.forwarder;
        switch (i) {
            case 0:
                // Only this variant requires pair.second to be non-null; a null throws
                // NullPointerException before the listener is called.
                forwarder.owner.listener.onFormatChanged(((Integer) pair.first).intValue(), Objects.requireNonNull((MediaPeriodId) pair.second), policy);
                return;
            default:
                forwarder.owner.listener.onDataDiscarded(((Integer) pair.first).intValue(), (MediaPeriodId) pair.second, policy);
                return;
        }
    }
}
