package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The video search service behind the videos screen and the trailer buttons: the videos a query
 * finds, at {panel}/api/videos.php?q=... A service that says to wait (HTTP 429 with Retry-After)
 * gives a ServiceException, and retryAfter() tells when to ask again.
 */
public final class VideoLoader {
    public final IptvRepository repository;
    private volatile long retryAt;

    public VideoLoader(IptvRepository repository) {
        this.repository = repository;
    }

    /** Off the main thread: type, name, description and address of each video found. */
    public final ArrayList<VideoEntry> fetch(String query) throws IOException, JSONException {
        try (Request response = repository.call(repository.baseUrl + "/api/videos.php?q=" + java.net.URLEncoder.encode(query, "UTF-8"), null)) {
            String text = response.body == null ? "" : new String(response.body.bytes(), StandardCharsets.UTF_8);
            JSONObject answer = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
            if (response.code == 429) {
                String wait = response.response.header("Retry-After", "30");
                retryAt = System.currentTimeMillis() + 1000L * Long.parseLong(wait.trim());
                throw new ServiceException(answer.optString("error", "Muitas buscas seguidas. Aguarde um instante."));
            }
            if (!response.isSuccessful() || !answer.optBoolean("success")) {
                throw new IOException(answer.optString("error", "Servidor indispon\u00edvel (HTTP " + response.code + ")."));
            }
            return SnapshotStore.parse(answer.getJSONArray("data"));
        }
    }

    public final long retryAfter() {
        return retryAt;
    }
}
