/*
 * Callback contract for a load task's outcome: completion, cancellation or error. The error
 * callback receives the error count and returns the action to take.
 */
package unnamed;

import java.io.IOException;

public interface LoadEventListener {
    void onLoadCompleted(LoadTask loadable, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(LoadTask loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    LoadErrorAction onLoadError(
            LoadTask loadable,
            long elapsedRealtimeMs,
            long loadDurationMs,
            IOException error,
            int errorCount
    );
}
