package unnamed;

import com.jalrivik.tv.MainActivity;

/**
 * Switches the server profile while an item plays (kind 0). The item goes back as the result, so
 * the success callback can replay it on the new server; a refused switch restores the session.
 */
public final class ServerFetchTask implements ProgressListener {
    public final int kind;
    public final MainActivity activity;
    public final String serverId;
    public final CatalogItem item;
    public final PreferencesSnapshot snapshot;

    public ServerFetchTask(MainActivity activity, String serverId, CatalogItem item, PreferencesSnapshot snapshot, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.serverId = serverId;
        this.item = item;
        this.snapshot = snapshot;
    }

    @Override
    public final Object run() throws Exception {
        try {
            MultiServerLoader.selectServerProfile(activity.appState, serverId, null);
        } catch (Exception e) {
            snapshot.applyTo(activity.appState);
            throw e;
        }
        return item;
    }
}
