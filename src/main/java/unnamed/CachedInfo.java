package unnamed;

import org.json.JSONObject;

/** A VOD or series info answer and when it came; the screens use it for a day. */
public final class CachedInfo {
    public final long fetchedAt = System.currentTimeMillis();
    public final JSONObject info;

    public CachedInfo(JSONObject info) {
        this.info = info;
    }
}
