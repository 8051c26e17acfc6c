package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.regex.Pattern;

/** Reads the loosely typed fields of the panel's and the IPTV service's JSON. */
public final class StatusPatterns {
    public static final Pattern playlistPattern = Pattern.compile("(?i)\\.m3u8?(\\?|$)|type=m3u");
    public static final Pattern KIDS = Pattern.compile("infantil|kids|crianca|desenho|anima|famil|disney");

    /** The value at key as text; an array gives its first entry, null gives "". */
    public static String lookup(String key, JSONObject json) {
        Object value = json == null ? null : json.opt(key);
        if (value instanceof JSONArray) value = ((JSONArray) value).opt(0);
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value).trim();
    }

    static String first(JSONObject json, String... keys) {
        for (String key : keys) {
            String value = lookup(key, json);
            if (!value.isEmpty()) return value;
        }
        return "";
    }

    /** The backdrop image of a details object. */
    public static String extract(JSONObject details) {
        return first(details, "backdrop_path", "cover_big", "movie_image", "cover");
    }

    public static String description(JSONObject details) {
        return first(details, "plot", "description", "overview");
    }

    /** Kids' titles are picked by their category names. */
    public static boolean matchesFilter(String categories, JSONObject json) {
        return KIDS.matcher(StringUtil.normalize(categories + " " + lookup("genre", json))).find();
    }
}
