/*
 * Small task object whose kind field chooses what accept and run do; the three Object fields are
 * cast to different types for each kind. As a consumer, kind 2 forwards a media event to a
 * listener. Any other kind closes a dialog and offers up to six trailers from a video list. As a
 * runnable task, kind 0 logs in through the server list, and any other kind applies an account
 * activation. Both run paths refresh the server list first and return TRUE unless an exception is
 * thrown.
 */
package unnamed;

import android.app.Dialog;

import com.jalrivik.tv.MainActivity;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrailerDialogTask implements ProgressListener, ResultConsumer, ResultConsumer2 {
    /**
     * Set by the constructor that is used: the dialog constructor fixes it at 3, and the general
     * constructor takes it as given.
     */
    public final int kind;
    public final Object payload;
    public final Object activity;
    public final Object extra;

    public TrailerDialogTask(Dialog dialog, MainActivity mainActivity, CatalogItem catalogItem) {
        this.kind = 3;
        this.payload = dialog;
        this.activity = mainActivity;
        this.extra = catalogItem;
    }

    @Override
    public void accept(Object object) {
        switch (kind) {
            case 2:
                ListenerDispatcher dispatcher = (ListenerDispatcher) activity;
                PeriodReference period = (PeriodReference) payload;
                LoadDetails details = (LoadDetails) extra;
                ((MediaEventListener) object).onMediaEvent(dispatcher.index, period, details);
                return;
            default:
                // Trailer picker: built by the dialog constructor (kind 3)
                Dialog dialog = (Dialog) payload;
                MainActivity mainActivity = (MainActivity) activity;
                CatalogItem catalogItem = (CatalogItem) extra;
                List videos = (List) object;
                // If the dialog has already been closed, the result is dropped without any message
                // or picker.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    ArrayList trailers = new ArrayList();
                    Iterator it = videos.iterator();
                    while (it.hasNext()) {
                        VideoEntry video = (VideoEntry) it.next();
                        // Only entries whose normalized type contains "trailer" are kept, capped
                        // at six. The loop still visits the rest of the list but adds nothing
                        // more.
                        if (StringUtil.normalize(video.type).contains("trailer") && trailers.size() < 6) {
                            trailers.add(video);
                        }
                    }
                    // Shows a toast and stops when no video matched.
                    if (trailers.isEmpty()) {
                        mainActivity.toast("Nenhum trailer disponível para este título.");
                        return;
                    }
                    String[] labels = new String[trailers.size()];
                    // Each label is "type · name" and keeps the order of the matching entries, so
                    // choice index i maps to trailers.get(i) in the ChoiceAction.
                    for (int index = 0; index < labels.length; index++) {
                        labels[index] = ((VideoEntry) trailers.get(index)).type + " · " + ((VideoEntry) trailers.get(index)).name;
                    }
                    ChoiceDialogs.showChoice(mainActivity, "Trailers · " + catalogItem.name, labels, "play", 0, new ChoiceAction(mainActivity, trailers, catalogItem, 1));
                    return;
                }
                return;
        }
    }

    public TrailerDialogTask(Object activity, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public Object run() throws IOException, InterruptedException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        MainActivity mainActivity = (MainActivity) activity;
        switch (kind) {
            case 0:
                String password = (String) extra;
                String username = (String) payload;
                mainActivity.appState.refreshServers();
                IptvRepository appState = mainActivity.appState;
                CallbackDispatcher dispatcher = new CallbackDispatcher(24);
                // Clears any saved server-profile selection before the login attempt.
                appState.prefs.edit().remove("selected_server_profile").remove("selected_profile_revision").apply();
                // Stays empty unless the account lookup below provides a server.
                String server = "";
                // A paired device logging in as its own account asks the backend for the account's server
                if (!appState.remoteSession && !appState.prefs.getString("device_token", "").isEmpty() && username.trim().equals(appState.username)) {
                    JSONObject data = appState.apiGet("account_server.php").getJSONObject("data");
                    server = StringUtil.normalizeServer(data.getString("server"));
                    username = data.getString("username");
                    // The stored password is replaced only when the response includes one;
                    // otherwise the caller's password is kept.
                    if (data.has("password")) {
                        password = data.getString("password");
                    }
                }
                // The dispatcher built with 24 is passed along as the result callback for the
                // login attempt.
                appState.tryServers(username, password, dispatcher, server);
                return Boolean.TRUE;
            default:
                // Any kind other than 0 expects a JSON account in payload and a ResultProducer in
                // extra, refreshing servers before activation just like the login path.
                JSONObject account = (JSONObject) payload;
                ResultProducer callback = (ResultProducer) extra;
                mainActivity.appState.refreshServers();
                mainActivity.appState.applyActivation(account, callback);
                return Boolean.TRUE;
        }
    }
}
