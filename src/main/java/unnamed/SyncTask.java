package unnamed;

/**
 * Kind 6 closes the add-account dialog once the account is saved; kind 7 clears one kind of
 * history; kind 8 reloads the whole catalogue behind a progress overlay.
 */
public final class SyncTask implements ProgressListener, ResultConsumer2 {
    public final Object owner;
    public final Object arg;
    public final int kind;

    public SyncTask(Object owner, Object arg, int kind) {
        this.owner = owner;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final Object run() throws Exception {
        SettingsScreen screen = (SettingsScreen) owner;
        IptvRepository state = screen.activity.appState;
        if (kind == 7) {
            state.cacheDatabase.getWritableDatabase().delete("history", "session=? AND kind=?", new String[] {state.cacheKey, (String) arg});
            return Boolean.TRUE;
        }
        PreparingOverlay overlay = (PreparingOverlay) arg;
        state.refreshCatalog(true, new PreparingStepAction(screen.activity, overlay, 1), false);
        return Boolean.TRUE;
    }

    @Override
    public final void accept(Object value) {
        ProfileSelector selector = (ProfileSelector) owner;
        selector.loading = false;
        selector.activity.loginPending = false;
        ((ChoiceDialogs) arg).dialog.dismiss();
        selector.showProfileScreen();
    }
}
