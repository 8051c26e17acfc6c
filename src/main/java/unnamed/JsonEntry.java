/*
 * Keyed JSON object stamped with the wall-clock time of its creation, in milliseconds.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonEntry {
    public final long createdAtMillis = System.currentTimeMillis();
    public final String key;
    public final JSONObject json;

    public JsonEntry(String key, JSONObject json) {
        this.key = key;
        this.json = json;
    }
}
