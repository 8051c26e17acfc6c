package unnamed;

import android.widget.TextView;

/**
 * Adds an account from the profile screen (kind 1): logs it in on the panel's servers and keeps
 * it among the saved accounts. A refused login restores the session that was active; the login's
 * progress goes to the dialog's status line.
 */
public final class ValidateAccountTask implements ProgressListener, ResultProducer {
    public final int kind;
    public final ProfileSelector selector;
    public final String username;
    public final String password;
    public final TextView statusView;

    public ValidateAccountTask(ProfileSelector selector, String username, String password, TextView statusView, int kind) {
        this.kind = kind;
        this.selector = selector;
        this.username = username;
        this.password = password;
        this.statusView = statusView;
    }

    @Override
    public final Object run() throws Exception {
        IptvRepository repository = selector.session;
        PreferencesSnapshot snapshot = new PreferencesSnapshot(repository);
        try {
            repository.refreshServers();
            repository.tryServers(username, password, this, "");
            repository.prefs.edit().remove("selected_server_profile").remove("selected_profile_revision").apply();
            repository.saveCredentials();
            MultiServerLoader.saveRemoteAccount(repository);
        } catch (Exception e) {
            snapshot.applyTo(repository);
            throw e;
        }
        return Boolean.TRUE;
    }

    @Override
    public final void onProgress(String message) {
        selector.activity.mainHandler.post(() -> statusView.setText(message));
    }
}
