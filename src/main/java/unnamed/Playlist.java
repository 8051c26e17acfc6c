package unnamed;

import org.json.JSONArray;

/** A day of sports matches as last downloaded, and when. */
public final class Playlist {
    public final JSONArray matches;
    public final long fetchedAt;

    public Playlist(JSONArray matches, long fetchedAt) {
        this.matches = matches;
        this.fetchedAt = fetchedAt;
    }
}
