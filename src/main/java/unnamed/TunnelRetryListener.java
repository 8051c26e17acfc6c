/*
 * Hooks into URI handling for the tunnel service to push back retry timers. When no stream is
 * active, it counts the catalog entries still waiting to retry and passes that count and the entry
 * total to RetryPolicy. If the result has status 2, the delay is applied to this URI's retry
 * entry. handle always returns false, and onComplete removes the listener from the service's list.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.List;

public final class TunnelRetryListener implements UriHandler {
    public final TunnelService service;

    public TunnelRetryListener(TunnelService tunnelService) {
        this.service = tunnelService;
    }

    @Override // unnamed.UriHandler
    public final void onComplete() {
        this.service.retryListeners.remove(this);
    }

    @Override // unnamed.UriHandler
    public final boolean handle(Uri uri, BoundedPool boundedPool, boolean z) {
        int activeRetryCount;
        TunnelService tunnelService = this.service;
        HashMap retryStates = tunnelService.retryStates;
        if (tunnelService.activeStream == null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            TunnelService.Playlist catalog = this.service.catalog;
            int i = DeviceUtil.SDK_INT;
            List list = catalog.entries;
            activeRetryCount = 0;
            // An entry counts only if its retryAt lies ahead of elapsedRealtime; for example, 5
            // entries with 2 pending retries give a budget of 5 and 2.
            for (int index = 0; index < list.size(); index++) {
                RetryEntry retryEntry = (RetryEntry) retryStates.get(((CatalogEntry) list.get(index)).id);
                if (retryEntry != null && elapsedRealtime < retryEntry.retryAt) {
                    activeRetryCount++;
                }
            }
            RetryBudget retryBudget = new RetryBudget(1, 0, this.service.catalog.entries.size(), activeRetryCount);
            // Throws a NullPointerException if the policy lock is null; the lock is not otherwise
            // used here.
            this.service.policyLock.getClass();
            RetryResult retryResult = RetryPolicy.evaluate(retryBudget, boundedPool);
            if (retryResult != null && retryResult.status == 2) {
                RetryEntry uriEntry = (RetryEntry) retryStates.get(uri);
                // A URI without a retry entry gets no delay.
                if (uriEntry != null) {
                    RetryEntry.applyDelay(uriEntry, retryResult.delay);
                }
            }
        }
        return false;
    }
}
