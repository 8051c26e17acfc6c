package unnamed;

import com.jalrivik.tv.MainActivity;

/**
 * Callbacks of background work started from dialogs: 0 an activation applied, 1 and 5 a failure
 * (1 goes to the error screen, 5 is a toast), 2-4 reloading the servers for the item waiting to
 * play, then playing it or telling why not.
 */
public final class DialogOptionAction implements ProgressListener, ResultConsumer2 {
    public final MainActivity activity;
    public final int kind;

    public DialogOptionAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object run() throws Exception {
        activity.appState.refreshServers();
        return Boolean.TRUE;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                activity.startup();
                return;
            case 1:
                activity.showError((String) value);
                return;
            case 3: {
                CatalogItem item = activity.pendingItem;
                if (item == null) return;
                activity.pendingItem = null;
                activity.play(item, activity.pendingStartPosition, activity.pendingExternal);
                return;
            }
            default:
                activity.toast((String) value);
        }
    }
}
