/*
 * run calls refreshCatalog on the screen's repository, passing a new probe bound to the same
 * label, and returns TRUE. onError posts a CancelClickListener carrying the message to the
 * activity's main handler, and onProgress does nothing.
 */
package unnamed;

public final class ConnectionProbe implements ProgressListener, ResultProducer {
    public final LabelView callback;
    public final SettingsScreen loader;

    public ConnectionProbe(SettingsScreen settingsScreen, LabelView labelView) {
        this.loader = settingsScreen;
        this.callback = labelView;
    }

    @Override
    public void onError(String str) {
        this.loader.activity.mainHandler.post(new CancelClickListener(this.callback, str, 3));
    }

    @Override
    public void onProgress(String str) {
    }

    @Override
    public Object run() {
        SettingsScreen settingsScreen = this.loader;
        IptvRepository iptvRepository = settingsScreen.settings;
        iptvRepository.refreshCatalog(true, new ConnectionProbe(settingsScreen, this.callback), false);
        return Boolean.TRUE;
    }
}
