/*
 * Runs one of two account-switch jobs on the session held by a ProfileSelector, chosen by mode.
 * Mode 0 re-applies the given key to the current session through a multi-server profile, remote
 * activation, a direct account connection or an M3U reload, depending on session state. Any other
 * mode finds a manually saved account by key and signs into it, either by remote activation or by
 * provider credentials followed by device registration. Both paths take a preferences snapshot
 * first, restore it on failure and rethrow, and return TRUE on success.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccountSwitchTask implements ProgressListener {
    public final int mode;
    public final ProfileSelector accountHolder;
    public final String accountKey;

    public AccountSwitchTask(ProfileSelector accountHolder, String accountKey, int mode) {
        this.mode = mode;
        this.accountHolder = accountHolder;
        this.accountKey = accountKey;
    }

    /**
     * An empty secret returns the text unchanged, because replacing an empty string would insert
     * the placeholder between every character.
     */
    private static String mask(String text, String secret, String placeholder) {
        return secret.isEmpty() ? text : text.replace(secret, placeholder);
    }

    @Override // unnamed.ProgressListener
    public final Object run() throws IOException, InterruptedException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        switch (mode) {
            case 0:
                ProfileSelector accountHolder = this.accountHolder;
                String key = this.accountKey;
                // The snapshot is taken before any network call or preference change, so the catch
                // block can roll the session back.
                PreferencesSnapshot preferencesSnapshot = new PreferencesSnapshot(accountHolder.session);
                LogForwarder callback = new LogForwarder(accountHolder, 0);
                try {
                    accountHolder.session.refreshServers();
                    // The profile switch needs all four conditions: a key different from the
                    // current server, the multiserver flag exactly "1", no remote session and no
                    // M3U URL. Otherwise a remote session is tried first, then a direct connection
                    // when there is no M3U URL, and an M3U reload last.
                    if (!key.equals(accountHolder.session.serverId) && "1".equals(accountHolder.session.appConfig.optString("multiserver_enabled")) && !accountHolder.session.remoteSession && accountHolder.session.m3uUrl.isEmpty()) {
                        MultiServerLoader.selectServerProfile(accountHolder.session, key, callback);
                    } else if (accountHolder.session.remoteSession) {
                        JSONObject remoteToken = accountHolder.session.ensureRemoteToken();
                        // A token without "active" set to true aborts with a user-facing message
                        // instead of applying activation.
                        if (!remoteToken.optBoolean("active")) {
                            throw new IOException("Conta desativada. Fale com o suporte.");
                        }
                        accountHolder.session.applyActivation(remoteToken, callback);
                    } else if (accountHolder.session.m3uUrl.isEmpty()) {
                        accountHolder.session.connectAccount(callback);
                    } else {
                        accountHolder.session.loadM3u(accountHolder.session.m3uUrl, false);
                    }
                } catch (Exception e) {
                    // The session is restored and the same exception is rethrown, so the caller
                    // still sees the failure.
                    preferencesSnapshot.applyTo(accountHolder.session);
                    throw e;
                }
                return Boolean.TRUE;
            default:
                ProfileSelector accountHolder2 = this.accountHolder;
                String wantedKey = this.accountKey;
                IptvRepository iptvRepository = accountHolder2.session;
                LogForwarder progress = new LogForwarder(accountHolder2, 1);
                JSONArray accounts = MultiServerLoader.loadManualAccounts(iptvRepository);
                JSONObject account = null;
                // The loop does not break, so if several saved accounts share the key, the last
                // one wins.
                for (int i = 0; i < accounts.length(); i++) {
                    JSONObject candidate = accounts.getJSONObject(i);
                    if (wantedKey.equals(candidate.optString("account_key"))) {
                        account = candidate;
                    }
                }
                // A missing account shows a toast and returns null rather than throwing, so the
                // caller gets null instead of TRUE.
                if (account == null) {
                    ToastHelper.show("Conta não encontrada neste aparelho.");
                    return null;
                }
                MultiServerLoader.saveRemoteAccount(iptvRepository);
                PreferencesSnapshot snapshot = new PreferencesSnapshot(iptvRepository);
                // stage records the last step reached (panel, activation, provider, registration
                // or save), so the warning log names where the failure happened.
                String stage = "panel";
                try {
                    iptvRepository.refreshServers();
                    if (account.optBoolean("remote_activation")) {
                        stage = "activation";
                        // skipRegistration stays true only for the switch; the finally block
                        // resets it on every exit path.
                        iptvRepository.skipRegistration = true;
                        iptvRepository.applyActivation(iptvRepository.ensureRemoteToken(), progress);
                        // The stored server-profile selection and its revision are dropped after
                        // activation succeeds.
                        iptvRepository.prefs.edit().remove("selected_server_profile").remove("selected_profile_revision").apply();
                        MultiServerLoader.saveRemoteAccount(iptvRepository);
                    } else {
                        String serverUrl = IptvRepository.findServerUrl(account.getString("server_id"), iptvRepository.serverCatalog);
                        // An empty URL from the catalog lookup for the account's server_id aborts
                        // with an IOException.
                        if (!serverUrl.isEmpty()) {
                            iptvRepository.skipRegistration = true;
                            stage = "provider";
                            iptvRepository.tryServers(account.getString("username"), account.getString("password"), progress, serverUrl);
                            stage = "registration";
                            iptvRepository.registerDevice();
                            stage = "save";
                            iptvRepository.prefs.edit().remove("selected_server_profile").remove("selected_profile_revision").apply();
                            iptvRepository.saveCredentials();
                            MultiServerLoader.saveRemoteAccount(iptvRepository);
                        } else {
                            throw new IOException("Servidor indisponível. Fale com o suporte.");
                        }
                    }
                    return Boolean.TRUE;
                } catch (Exception e) {
                    // The logged text is scrubbed in order: http and https URLs become a
                    // placeholder, then the username and then the password are masked; mask skips
                    // an empty username or password.
                    Log.w("AccountSwitch", stage + ": " + mask(mask(ApiUtils.describeNetworkError(e).replaceAll("https?://\\S+", "[endereço]"),
                            account.optString("username"), "[conta]"),
                            account.optString("password"), "[senha]"));
                    // The preferences are rolled back before rethrowing, and the finally block
                    // still runs afterwards.
                    snapshot.applyTo(iptvRepository);
                    throw e;
                } finally {
                    iptvRepository.skipRegistration = false;
                }
        }
    }
}
