/*
 * Builds the profile picker screen and handles profile switches. showProfileScreen lays out the
 * screen and renders the profiles known locally, taken from an encrypted cache or built from the
 * current server and merged with manual accounts. It then queues a fetch on session.fetchPool and
 * posts timeoutTask for 15 seconds later. renderProfiles turns the merged JSON into a grid of
 * focusable cards followed by an add-account card. onSuccess and onFetchError handle the result of
 * a switch, and the loading and requestPending flags keep fetches from being queued twice.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrivik.tv.MainActivity;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileSelector {
    public final MainActivity activity;
    public final IptvRepository session;
    public LinearLayout profileContainer;
    public TextView subtitleView;
    /**
     * Along with requestPending, makes requestProfiles return at once; onFetchError clears it.
     */
    public boolean loading;
    /**
     * Set when a fetch is queued, so repeated calls to requestProfiles don't queue another one.
     */
    public boolean requestPending;
    /**
     * showProfileScreen resets this and focusTag each time the screen is built.
     */
    public boolean screenShown;
    public String focusTag = "";
    /**
     * Posted to the main handler 15 seconds after the screen is shown.
     */
    public final DispatchRunnable2 timeoutTask = new DispatchRunnable2(this, 7);

    public ProfileSelector(MainActivity activity) {
        this.activity = activity;
        // The selector reads and writes the activity's shared app state, not a copy of it.
        this.session = activity.appState;
    }

    /**
     * Returns a one-element array holding the current server, marked available and selected. It
     * uses a copy of the catalog entry whose id equals session.serverId. When none matches, or
     * serverId is empty, it builds an entry from the saved server_display, whose name and avatar
     * are used only if its id is the current serverId; otherwise the name is "Minha lista" and the
     * avatar is empty.
     */
    public static JSONArray buildDefaultProfiles(IptvRepository session) throws JSONException {
        JSONObject server = null;
        for (int i = 0; i < session.serverCatalog.length(); i++) {
            JSONObject item = session.serverCatalog.optJSONObject(i);
            if (item != null && !session.serverId.isEmpty() && session.serverId.equals(item.optString("id"))) {
                // The entry is copied through its string form, so the put calls below do not
                // change the catalog.
                server = new JSONObject(item.toString());
                break;
            }
        }
        if (server == null) {
            JSONObject display = new JSONObject(session.prefs.getString("server_display", "{}"));
            server = new JSONObject().put("id", session.serverId).put("name", session.serverId.equals(display.optString("id")) ? display.optString("name", "Minha lista") : "Minha lista").put("avatar", session.serverId.equals(display.optString("id")) ? display.optString("avatar") : "").put("url", session.serverUrl);
        }
        return new JSONArray().put(server.put("available", true).put("selected", true));
    }

    /**
     * Remote sessions skip the cache. Otherwise the decrypted cache is used only when its owner
     * equals the stored device_token. Any failure to decrypt or parse it, or a missing entries
     * array, falls back to the default profile.
     */
    public final JSONArray loadProfiles() throws JSONException {
        if (session.remoteSession) {
            return buildDefaultProfiles(session);
        }
        String encrypted = session.prefs.getString("server_profiles_cache", "");
        if (!encrypted.isEmpty()) {
            try {
                JSONObject profiles = new JSONObject(session.cipher.decrypt(encrypted));
                if (profiles.optString("owner").equals(session.prefs.getString("device_token", ""))) {
                    return profiles.getJSONArray("entries");
                }
            } catch (Exception ignored) {
            }
        }
        return buildDefaultProfiles(session);
    }

    public final JSONArray mergeProfiles(JSONArray base) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        JSONArray manualAccounts = MultiServerLoader.loadManualAccounts(this.session);
        JSONArray servers = this.session.serverCatalog;
        String activeUsername = this.session.username;
        String activeServerId = this.session.serverId;
        JSONArray result = new JSONArray();
        // Base entries covered by a manual account for the same server are left out
        for (int i = 0; i < base.length(); i++) {
            // A base entry is dropped only when an account has the same server id and either uses
            // the active username or has remote_activation set.
            JSONObject server = new JSONObject(base.getJSONObject(i).toString());
            boolean replaced = false;
            for (int j = 0; j < manualAccounts.length(); j++) {
                JSONObject account = manualAccounts.getJSONObject(j);
                if (server.optString("id").equals(account.optString("server_id")) && (account.optString("username").equals(activeUsername) || account.optBoolean("remote_activation"))) {
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                result.put(server);
            }
        }
        // Each manual account becomes one profile. The inner loop does not break, so when several
        // catalog entries share the id, the last one is copied. Without a catalog entry, a stub is
        // built from the account's own fields.
        for (int i = 0; i < manualAccounts.length(); i++) {
            JSONObject account = manualAccounts.getJSONObject(i);
            JSONObject source = null;
            for (int j = 0; j < servers.length(); j++) {
                JSONObject item = servers.getJSONObject(j);
                if (item.optString("id").equals(account.optString("server_id"))) {
                    source = item;
                }
            }
            JSONObject profile = source == null ? new JSONObject().put("id", account.optString("server_id")).put("name", account.optString("name", "Minha lista")).put("avatar", account.optString("avatar")) : new JSONObject(source.toString());
            // getString throws when account_key is missing, which aborts the whole merge;
            // showProfileScreen then renders an empty list. The profile is selected only if both
            // the username and the server id match the active session, and it is available if the
            // catalog knows the server or the account has remote activation.
            profile.put("account_key", account.getString("account_key")).put("selected", account.optString("username").equals(activeUsername) && profile.optString("id").equals(activeServerId)).put("available", source != null || account.optBoolean("remote_activation"));
            result.put(profile);
        }
        // Profiles that share a server id are numbered by position. For ids A, B, A, the first A
        // has total 2 and ordinal 1, and the second has ordinal 2, so both get Builders.numbered
        // appended; B is alone and keeps its plain name.
        for (int i = 0; i < result.length(); i++) {
            JSONObject profile = result.getJSONObject(i);
            String baseName = profile.optString("name", "Minha conta");
            int total = 0;
            int ordinal = 0;
            for (int j = 0; j < result.length(); j++) {
                if (result.getJSONObject(j).optString("id").equals(profile.optString("id"))) {
                    total++;
                    if (j <= i) {
                        ordinal++;
                    }
                }
            }
            profile.put("display_name", baseName + (total > 1 ? Builders.numbered(ordinal, " \u00b7 Conta ") : ""));
        }
        return result;
    }

    public final void requestProfiles() {
        if (this.loading || this.requestPending) {
            return;
        }
        this.requestPending = true;
        // The current screenGeneration is captured here and handed to the task along with this
        // selector.
        int currentScreen = this.activity.screenGeneration;
        this.session.fetchPool.execute(new TaskRunnable3(currentScreen, 4, this));
    }

    public final void saveServerDisplay(JSONObject server) {
        try {
            // Stores the current serverId with the chosen profile's name and avatar;
            // buildDefaultProfiles reads this back. apply writes the preferences asynchronously,
            // and a JSONException skips the save.
            JSONObject display = new JSONObject().put("id", this.session.serverId).put("name", server.optString("name")).put("avatar", server.optString("avatar")).put("session", this.session.cacheKey);
            this.session.prefs.edit().putString("server_display", display.toString()).apply();
        } catch (JSONException ignored) {
        }
    }

    public final void renderProfiles(JSONArray profiles) {
        MainActivity activity = this.activity;
        View currentFocus = activity.getCurrentFocus();
        // The focused card's tag is read before removeAllViews, so the same card can get focus
        // again after the rebuild.
        String savedFocusTag = currentFocus != null && (currentFocus.getTag() instanceof String) ? (String) currentFocus.getTag() : "";
        this.profileContainer.removeAllViews();
        this.subtitleView.setText("Selecione o servidor para continuar.");
        // A new row starts at each index that is a multiple of the column count; with 5 columns,
        // cards 0 and 5 open rows.
        int columns = LayoutHelper.isPortrait(activity) ? 2 : 5;
        View fallbackFocus = null;
        View selectedFocus = null;
        LinearLayout row = null;
        for (int i = 0; i < profiles.length(); i++) {
            JSONObject profile = profiles.optJSONObject(i);
            if (profile == null) {
                continue;
            }
            String name = profile.optString("display_name", profile.optString("name", "Minha lista")).trim();
            // A name that is blank after trimming falls back to "Minha lista".
            if (name.isEmpty()) {
                name = "Minha lista";
            }
            if (i % columns == 0) {
                row = activity.newRow();
                row.setGravity(49);
                this.profileContainer.addView(row, new LinearLayout.LayoutParams(-1, -2));
            }
            LinearLayout card = activity.createColumn();
            card.setGravity(17);
            LayoutHelper.applyFocusBackground(card, false);
            card.setBackgroundColor(0);
            int large = LayoutHelper.isPortrait(activity) ? 80 : 96;
            card.setPadding(LayoutHelper.dpToPx(activity, 12.0f), LayoutHelper.dpToPx(activity, 16.0f), LayoutHelper.dpToPx(activity, 12.0f), LayoutHelper.dpToPx(activity, 16.0f));
            // The tag prefers account_key, so two accounts on one server get distinct tags for
            // focus restoring.
            card.setTag("server-profile-" + profile.optString("account_key", profile.optString("id")));
            card.setContentDescription(name);
            AvatarFrame avatar = new AvatarFrame(activity);
            // Takes the first code point, not the first char, so a character outside the BMP is
            // kept whole before being upper-cased.
            String initial = name.isEmpty() ? "\u2022" : name.substring(0, name.offsetByCodePoints(0, 1)).toUpperCase(Locale.ROOT);
            TextView fallback = LayoutHelper.createLabel(activity, initial, 42.0f);
            fallback.setGravity(17);
            avatar.addView(fallback, new FrameLayout.LayoutParams(-1, -1));
            if (!profile.optString("avatar").isEmpty()) {
                ImageView image = new ImageView(activity);
                image.setTag("server-avatar-" + profile.optString("id"));
                image.setContentDescription("Imagem de " + name);
                avatar.addView(image, new FrameLayout.LayoutParams(-1, -1));
                // Glide loads the image with a center crop and then a circle crop; the letter
                // label added before it remains in the frame.
                com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(profile.optString("avatar")).transform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(image);
            }
            card.addView(avatar, new LinearLayout.LayoutParams(LayoutHelper.dpToPx(activity, large), LayoutHelper.dpToPx(activity, large)));
            TextView label = LayoutHelper.createLabel(activity, name, 15.0f);
            label.setMaxLines(2);
            label.setGravity(17);
            card.addView(label, new LinearLayout.LayoutParams(-1, LayoutHelper.dpToPx(activity, 46.0f)));
            label.setTextColor(-4537648);
            card.setSoundEffectsEnabled(true);
            card.setOnFocusChangeListener(new ChannelFocusListener(this, avatar, label, 1));
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LayoutHelper.dpToPx(activity, LayoutHelper.isPortrait(activity) ? 140.0f : 160.0f), -2);
            cardParams.setMargins(LayoutHelper.dpToPx(activity, 4.0f), 0, LayoutHelper.dpToPx(activity, 4.0f), LayoutHelper.dpToPx(activity, 8.0f));
            row.addView(card, cardParams);
            card.setEnabled(true);
            card.setOnClickListener(new ChannelClickListener(this, profile, 12));
            // The first enabled card is the focus target if nothing else is chosen.
            if (card.isEnabled() && fallbackFocus == null) {
                fallbackFocus = card;
            }
            // Focus is restored only in landscape. A card wins if its tag matches the saved tag,
            // or, when no tag was saved, if its profile is marked selected; a later match replaces
            // an earlier one.
            if (!LayoutHelper.isPortrait(activity) && (card.getTag().equals(savedFocusTag) || savedFocusTag.isEmpty() && profile.optBoolean("selected")) && card.isEnabled()) {
                selectedFocus = card;
            }
        }
        // A full last row needs a new row for the add card. With 5 columns and 5 profiles, the add
        // card sits alone in a second row. With 0 profiles a row is made here, which gives row its
        // first value before addView uses it.
        if (profiles.length() % columns == 0) {
            row = activity.newRow();
            row.setGravity(49);
            this.profileContainer.addView(row, new LinearLayout.LayoutParams(-1, -2));
        }
        LinearLayout addCard = activity.createColumn();
        addCard.setGravity(17);
        LayoutHelper.applyFocusBackground(addCard, false);
        addCard.setBackgroundColor(0);
        int large = LayoutHelper.isPortrait(activity) ? 80 : 96;
        addCard.setPadding(LayoutHelper.dpToPx(activity, 12.0f), LayoutHelper.dpToPx(activity, 16.0f), LayoutHelper.dpToPx(activity, 12.0f), LayoutHelper.dpToPx(activity, 16.0f));
        addCard.setTag("server-add-account");
        addCard.setContentDescription("Adicionar conta");
        AvatarFrame plus = new AvatarFrame(activity);
        TextView plusText = LayoutHelper.createLabel(activity, "+", 52.0f);
        plusText.setTypeface(Typeface.create("sans-serif-light", 0));
        plusText.setGravity(17);
        plusText.setTextColor(-2894630);
        plus.addView(plusText, new FrameLayout.LayoutParams(-1, -1));
        addCard.addView(plus, new LinearLayout.LayoutParams(LayoutHelper.dpToPx(activity, large), LayoutHelper.dpToPx(activity, large)));
        TextView addLabel = LayoutHelper.createLabel(activity, "Adicionar conta", 15.0f);
        addLabel.setGravity(17);
        addCard.addView(addLabel, new LinearLayout.LayoutParams(-1, LayoutHelper.dpToPx(activity, 46.0f)));
        addLabel.setTextColor(-4537648);
        addCard.setSoundEffectsEnabled(true);
        addCard.setOnFocusChangeListener(new ChannelFocusListener(this, plus, addLabel, 1));
        LinearLayout.LayoutParams addParams = new LinearLayout.LayoutParams(LayoutHelper.dpToPx(activity, LayoutHelper.isPortrait(activity) ? 140.0f : 160.0f), -2);
        addParams.setMargins(LayoutHelper.dpToPx(activity, 4.0f), 0, LayoutHelper.dpToPx(activity, 4.0f), LayoutHelper.dpToPx(activity, 8.0f));
        row.addView(addCard, addParams);
        addCard.setOnClickListener(new ClickDispatcher(this, 5));
        // The add card takes focus back if it held focus before the rebuild.
        if ("server-add-account".equals(savedFocusTag)) {
            selectedFocus = addCard;
        }
        if (fallbackFocus == null) {
            // With no profile cards, the add card becomes the focus target.
            fallbackFocus = addCard;
        }
        if (!LayoutHelper.isPortrait(activity)) {
            if (selectedFocus == null) {
                selectedFocus = fallbackFocus;
            }
            // The focus request is posted to the view, so it runs after the view has been attached
            // and laid out.
            selectedFocus.post(new TaskRunnable2(selectedFocus, 19));
        }
    }

    public final void onFetchError(String message, JSONObject profile) {
        this.loading = false;
        this.activity.loginPending = false;
        // When the normalized message contains this removal text, the account is logged out
        // instead of showing an error. The key is the profile's account_key, or a hash of the
        // current server and username.
        if (StringUtil.normalize(message).contains("acesso removido pelo painel")) {
            String accountKey = profile.optString("account_key", MultiServerLoader.hashAccountKey(this.session.serverId, this.session.username));
            this.activity.logout(message, accountKey);
            return;
        }
        // Any other error opens the account screen with the message and the profile's display
        // name.
        new AccountScreen(this.activity).showAccount(message, profile.optString("display_name", profile.optString("name", "Minha lista")));
    }

    /**
     * The switch to profile succeeded: its server is kept for the header and the home is built for
     * the new session.
     */
    public final void onSuccess(JSONObject profile) {
        saveServerDisplay(profile);
        activity.goHome();
    }

    public final void showProfileScreen() {
        MainActivity activity = this.activity;
        // The back stack is cleared before switching, so this screen becomes the root.
        activity.backStack.clear();
        activity.switchScreen("profiles", false);
        this.screenShown = false;
        this.focusTag = "";
        activity.onLeaveAction = new DelayedAction(this, 0);
        activity.contentLayout.setPadding(0, 0, 0, 0);
        LayoutHelper.applyScreenBackground(activity);
        ScrollView scroll = new ScrollView(activity);
        scroll.setFillViewport(true);
        activity.contentLayout.addView(scroll, new LinearLayout.LayoutParams(-1, -1));
        LinearLayout content = activity.createColumn();
        content.setGravity(17);
        content.setPadding(LayoutHelper.dpToPx(activity, 22.0f), LayoutHelper.dpToPx(activity, 35.0f), LayoutHelper.dpToPx(activity, 22.0f), LayoutHelper.dpToPx(activity, 28.0f));
        scroll.addView(content, new FrameLayout.LayoutParams(-1, -2));
        content.addView(new LogoView(activity), new LinearLayout.LayoutParams(LayoutHelper.dpToPx(activity, 150.0f), LayoutHelper.dpToPx(activity, 80.0f)));
        TextView title = LayoutHelper.createLabel(activity, "Quem est\u00e1 assistindo?", LayoutHelper.isPortrait(activity) ? 25.0f : 32.0f);
        title.setGravity(17);
        title.setTypeface(LayoutHelper.getTypeface(activity, true));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, LayoutHelper.dpToPx(activity, 65.0f));
        titleParams.topMargin = LayoutHelper.dpToPx(activity, 18.0f);
        content.addView(title, titleParams);
        this.subtitleView = LayoutHelper.createLabel(activity, "Selecione o servidor para continuar.", 13.0f);
        this.subtitleView.setGravity(17);
        this.subtitleView.setTextColor(-4537648);
        content.addView(this.subtitleView);
        // profileContainer and subtitleView are assigned here, before renderProfiles uses them.
        this.profileContainer = activity.createColumn();
        this.profileContainer.setGravity(17);
        this.profileContainer.setPadding(0, LayoutHelper.dpToPx(activity, 25.0f), 0, LayoutHelper.dpToPx(activity, 25.0f));
        content.addView(this.profileContainer, new LinearLayout.LayoutParams(-1, -2));
        try {
            // Cached or default profiles are drawn first; if loading or merging throws, the grid
            // holds only the add card.
            renderProfiles(mergeProfiles(loadProfiles()));
        } catch (Exception ignored) {
            renderProfiles(new JSONArray());
        }
        activity.introSkipAction = new DelayedAction(this, 1);
        // The fetch is queued only after the first render, and the timeout is posted after it.
        requestProfiles();
        activity.mainHandler.postDelayed(this.timeoutTask, 15000L);
    }
}
