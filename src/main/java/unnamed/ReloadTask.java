package unnamed;

/**
 * Kind 1 runs on the parse pool: it downloads the screen's catalogue when none is loaded yet and
 * then posts kind 0, which reloads the screen on the main thread if it is still shown.
 */
public final class ReloadTask implements Runnable {
    public final ContentCatalog catalog;
    public final int kind;

    public ReloadTask(ContentCatalog catalog, int kind) {
        this.catalog = catalog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (catalog.active) catalog.reload();
            return;
        }
        IptvRepository appState = catalog.appState;
        if (appState.loaded.containsKey(catalog.kind)) return;
        try {
            // Quiet: a failing type leaves the list on its empty message instead of throwing.
            appState.refreshCatalog(false, null, true);
        } catch (Exception e) {
            return;
        }
        catalog.activity.mainHandler.post(new ReloadTask(catalog, 0));
    }
}
