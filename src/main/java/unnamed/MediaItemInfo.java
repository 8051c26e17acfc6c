/*
 * Reads name from key "nome" and imageUrl from key "img_url", using optString's default for
 * missing keys.
 */
package unnamed;

import org.json.JSONObject;

public final class MediaItemInfo {
    public final String imageUrl;
    public final String name;

    public MediaItemInfo(JSONObject jSONObject) {
        this.name = jSONObject.optString("nome");
        this.imageUrl = jSONObject.optString("img_url");
    }
}
