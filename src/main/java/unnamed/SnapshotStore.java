package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;

/** Item lists saved in the preferences, so a screen can show them before the network answers. */
public final class SnapshotStore {
    /** The saved list, or null when there is none or it cannot be read. */
    public static ArrayList<CatalogItem> read(SharedPreferences prefs, String key) {
        String saved = prefs.getString(key, null);
        if (saved == null) return null;
        try {
            return HomePage.parseItems(new org.json.JSONArray(saved));
        } catch (Exception e) {
            return null;
        }
    }

    public static void write(String key, ArrayList<CatalogItem> items, SharedPreferences prefs) throws org.json.JSONException {
        prefs.edit().putString(key, HomePage.toJson(items).toString()).apply();
    }
}
