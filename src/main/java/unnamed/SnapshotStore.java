package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video lists kept in the preferences: a row's last results, so the videos screen can show them
 * before the service answers, and the lists the user keeps (youtube_history, ...).
 */
public final class SnapshotStore {
    /** The saved list, or null when there is none or it cannot be read. */
    public static ArrayList<VideoEntry> read(SharedPreferences prefs, String key) {
        String saved = prefs.getString(key, null);
        if (saved == null) return null;
        try {
            return parse(new JSONArray(saved));
        } catch (JSONException e) {
            return null;
        }
    }

    public static void write(String key, ArrayList<VideoEntry> items, SharedPreferences prefs) throws JSONException {
        JSONArray array = new JSONArray();
        for (VideoEntry video : items) {
            array.put(new JSONObject().put("type", video.type).put("name", video.name)
                    .put("description", video.description).put("url", video.url));
        }
        prefs.edit().putString(key, array.toString()).apply();
    }

    /** The service's videos and the saved ones share one form. */
    static ArrayList<VideoEntry> parse(JSONArray array) {
        ArrayList<VideoEntry> videos = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject video = array.optJSONObject(i);
            if (video != null) {
                videos.add(new VideoEntry(video.optString("type"), video.optString("name"), video.optString("description"), video.optString("url")));
            }
        }
        return videos;
    }
}
