package unnamed;

import com.jalrivik.tv.MainActivity;

import org.json.JSONObject;

/**
 * The periodic checks of the ten-second tick. Kind 1 asks the panel and the IPTV service whether
 * this device and account may still play; a refusal goes to the error screen (which logs out on
 * "acesso removido pelo painel"). Kind 3 polls the panel for this device's activation and hands
 * it to the screen. Each kind clears its own in-flight flag when done.
 */
public final class ActivityTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final int generation;

    public ActivityTask(MainActivity activity, int generation, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.generation = generation;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            try {
                activity.appState.validateAccess();
            } catch (Exception e) {
                String message = ApiUtils.describeNetworkError(e);
                // Network trouble is not a refusal; only the panel's or the service's words are.
                if (ApiUtils.isAccessBlockedMessage(message)) {
                    activity.mainHandler.post(new TaskRunnable(activity, generation, message, 9));
                }
            } finally {
                activity.mainHandler.post(new ActivityActionRunnable(activity, 19));
            }
            return;
        }
        try {
            JSONObject activation = activity.appState.ensureRemoteToken();
            activity.mainHandler.post(new TaskRunnable(activity, generation, activation, 7));
        } catch (Exception e) {
            // A refusal ends the activated session as it ends a signed-in one; network trouble
            // waits for the next tick.
            String message = ApiUtils.describeNetworkError(e);
            if (ApiUtils.isAccessBlockedMessage(message)) {
                activity.mainHandler.post(new TaskRunnable(activity, generation, message, 9));
            }
        } finally {
            activity.mainHandler.post(new ActivityActionRunnable(activity, 15));
        }
    }
}
