/*
 * Captures an IptvRepository's session fields, four maps and ten stored preference strings, and
 * applyTo writes all of them back, so a repository can be returned to the captured state.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class PreferencesSnapshot {
    public final String authToken;
    public final String refreshToken;
    public final String deviceId;
    public final String userId;
    public final String serverHost;
    public final String serverName;
    public final String serverAddress;
    public final boolean rememberLogin;

    public final int profileType;

    public final JSONObject profileJson;
    public final HashMap savedCategoryItems;
    public final HashMap savedCategoryNames;
    public final HashMap savedCatalogCache;
    public final HashMap savedFetchTimes;
    public final HashMap savedPreferences;

    public PreferencesSnapshot(IptvRepository iptvRepository) {
        this.savedPreferences = new HashMap<>();
        // Each field copies the repository field on its right one to one, whatever its own name
        // says: authToken holds serverUrl, refreshToken holds username, deviceId holds password,
        // and so on.
        this.authToken = iptvRepository.serverUrl;
        this.refreshToken = iptvRepository.username;
        this.deviceId = iptvRepository.password;
        this.userId = iptvRepository.cacheKey;
        this.serverHost = iptvRepository.serverId;
        this.serverName = iptvRepository.trialServer;
        this.serverAddress = iptvRepository.m3uUrl;
        this.rememberLogin = iptvRepository.remoteSession;
        this.profileType = iptvRepository.remoteRevision;
        this.profileJson = iptvRepository.accountInfo;
        // The maps are copied into new HashMaps, so entries later added to or removed from the
        // repository maps leave the snapshot unchanged; the values inside the maps are shared.
        this.savedCategoryItems = new HashMap(iptvRepository.categoryItems);
        this.savedCategoryNames = new HashMap(iptvRepository.categoryNames);
        this.savedCatalogCache = new HashMap(iptvRepository.catalogCache);
        this.savedFetchTimes = new HashMap(iptvRepository.fetchTimes);
        // Each key is read as a string with null as the default, so a missing key is recorded as
        // null. A key stored with a non-string value would make getString throw
        // ClassCastException.
        String[] keys = {"credentials", "signature", "session_key", "selected_server_profile", "selected_profile_revision", "support_account", "server_display", "device_token", "pin_hash", "home_startup_snapshot_v3"};
        for (int i5 = 0; i5 < 10; i5++) {
            String keys1 = keys[i5];
            this.savedPreferences.put(keys1, iptvRepository.prefs.getString(keys1, null));
        }
    }

    public final void applyTo(IptvRepository repo) {
        repo.serverUrl = this.authToken;
        repo.username = this.refreshToken;
        repo.password = this.deviceId;
        repo.cacheKey = this.userId;
        repo.serverId = this.serverHost;
        repo.trialServer = this.serverName;
        repo.m3uUrl = this.serverAddress;
        repo.remoteSession = this.rememberLogin;
        repo.remoteRevision = this.profileType;
        repo.accountInfo = this.profileJson;
        // Each map is cleared before it is refilled, so entries added after the capture are
        // dropped and the repository maps end up holding exactly the captured entries.
        repo.categoryItems.clear();
        repo.categoryItems.putAll(savedCategoryItems);
        repo.categoryNames.clear();
        repo.categoryNames.putAll(savedCategoryNames);
        repo.catalogCache.clear();
        repo.catalogCache.putAll(savedCatalogCache);
        repo.fetchTimes.clear();
        repo.fetchTimes.putAll(savedFetchTimes);
        SharedPreferences.Editor edit = repo.prefs.edit();
        Set<Map.Entry> entrySet = this.savedPreferences.entrySet();

        // Keys that had no value when captured are removed again.
        for (Map.Entry entry : entrySet) {
            if (entry.getValue() == null) {
                edit.remove((String) entry.getKey());
            } else {
                edit.putString((String) entry.getKey(), (String) entry.getValue());
            }
        }
        // apply commits the edits to memory at once and writes them to disk in the background.
        edit.apply();
    }
}
