package unnamed;

import org.json.JSONObject;

/** Reads a title's details as the server sends them; missing details give "". */
public final class MetadataUtil {

    public static String getTitle(JSONObject details) {
        return details == null ? "" : SeriesEpisodes.firstNonEmptyString(details, "name", "title", "o_name");
    }

    public static String getSynopsis(JSONObject details) {
        return details == null ? "" : SeriesEpisodes.firstNonEmptyString(details, "plot", "description", "overview");
    }
}
