/*
 * Builds display data from one series-info JSON response: the info object, a cover URL that falls
 * back to the caller's poster, a backdrop URL, and per-season episode lists. The constructor does
 * all the work once, using firstNonEmptyString and firstValidUrl. getDurationText separately
 * formats an item's running time.
 */
package unnamed;

import j$.util.Comparator$_CC;
import j$.util.DesugarCollections;
import j$.util.Iterator$_EL;
import j$.util.List$_EL;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SeriesEpisodes {
    public final JSONObject info;
    public final String cover;
    public final String backdrop;
    public final LinkedHashMap episodesBySeason = new LinkedHashMap();
    public final ArrayList episodeKeys = new ArrayList();

    public SeriesEpisodes(JSONObject server, String posterUrl, String seriesId, String seriesName, String cat) throws JSONException {
        this.info = server.optJSONObject("info") == null ? new JSONObject() : server.getJSONObject("info");
        // cover is tried before movie_image; blank values or the text "null" count as missing and
        // leave posterUrl.
        this.cover = firstNonEmptyString(this.info, "cover", "movie_image").isEmpty() ? posterUrl : firstNonEmptyString(this.info, "cover", "movie_image");
        this.backdrop = firstValidUrl(this.info.opt("backdrop_path"));
        JSONObject episodes = server.optJSONObject("episodes");
        if (episodes != null) {
            // The season keys go to ProfileAction over episodeKeys, and the list is sorted with
            // SortComparator. The loop below visits seasons in that order, and the LinkedHashMap
            // keeps it. Without an episodes object, no season is visited.
            Iterator$_EL.forEachRemaining(episodes.keys(), new ProfileAction(this.episodeKeys, 1));
            List$_EL.sort(this.episodeKeys, new SortComparator(12));
        }
        Iterator it = this.episodeKeys.iterator();
        while (it.hasNext()) {
            String season = (String) it.next();
            ArrayList episodesList = new ArrayList();
            JSONArray seasonEpisodes = episodes != null ? episodes.optJSONArray(season) : null;
            if (seasonEpisodes != null) {
                for (int index = 0; index < seasonEpisodes.length(); index++) {
                    JSONObject episode = seasonEpisodes.optJSONObject(index);
                    // Entries that are not objects or lack a usable id are skipped.
                    if (episode != null && !firstNonEmptyString(episode, "id").isEmpty()) {
                        // Copying through toString leaves the server's JSON untouched while the
                        // series, category and season fields are added.
                        JSONObject mutableEpisode = new JSONObject(episode.toString());
                        mutableEpisode.put("series_id", seriesId).put("series_name", seriesName).put("category_id", cat).put("season", season);
                        // A missing number becomes the 1-based position in the season array, and
                        // skipped entries still count: if entry 0 was dropped, the next becomes 2.
                        if (firstNonEmptyString(mutableEpisode, "episode_num").isEmpty()) {
                            mutableEpisode.put("episode_num", index + 1);
                        }
                        if (firstNonEmptyString(mutableEpisode, "title", "name").isEmpty()) {
                            mutableEpisode.put("title", "Episódio " + mutableEpisode.optString("episode_num"));
                        }
                        episodesList.add(mutableEpisode);
                    }
                }
            }
            // Each season is sorted by the int key from IntKeyExtractor(2) and stored read-only. A
            // season whose value is not an array gets an empty list.
            List$_EL.sort(episodesList, Comparator$_CC.comparingInt(new IntKeyExtractor(2)));
            this.episodesBySeason.put(season, DesugarCollections.unmodifiableList(episodesList));
            episodesList.size();
        }
    }

    public static String getDurationText(JSONObject item) {
        JSONObject info = item.optJSONObject("info");
        String secondsValue = firstNonEmptyString(info, "duration_secs");
        try {
            // A positive duration_secs is rounded to whole minutes, never below 1: 90 gives "2
            // min" and 20 gives "1 min". A blank or non-numeric value throws and falls through to
            // the duration fields.
            long millis = Long.parseLong(secondsValue);
            if (millis > 0) {
                return Math.max(1, Math.round(((float) millis) / 60.0f)) + " min";
            }
        } catch (NumberFormatException exception) {
            // Not a number of seconds; fall back to the duration fields.
        }
        String duration = firstNonEmptyString(info, "duration");
        if (duration.isEmpty()) {
            duration = firstNonEmptyString(item, "duration");
        }
        // H:MM:SS keeps only hours and minutes, so "01:45:30" gives "105 min" and a zero total
        // gives "". A bare number is read as minutes, and any other text, including "", is
        // returned unchanged.
        if (duration.matches("\\d{1,2}:\\d{2}:\\d{2}")) {
            String[] parts = duration.split(":");
            int total = (Integer.parseInt(parts[0]) * 60) + Integer.parseInt(parts[1]);
            return total > 0 ? total + " min" : "";
        } else if (duration.matches("\\d+")) {
            return Long.parseLong(duration) > 0 ? duration + " min" : "";
        } else {
            return duration;
        }
    }

    public static String firstValidUrl(Object valObj) {
        if (valObj instanceof JSONArray) {
            JSONArray array = (JSONArray) valObj;
            for (int i = 0; i < array.length(); i++) {
                String result = firstValidUrl(array.opt(i));
                if (!result.isEmpty()) {
                    return result;
                }
            }
            return "";
        } else if (valObj instanceof String) {
            String url = ((String) valObj).trim();
            return (url.startsWith("https://") || url.startsWith("http://")) ? url : "";
        } else {
            return "";
        }
    }

    /**
     * Values that are absent, JSON null, blank or the text "null" in any case are skipped; numbers
     * become text. A null obj gives "".
     */
    public static String firstNonEmptyString(JSONObject obj, String... keys) {
        if (obj != null) {
            for (int i = 0; i < keys.length; i++) {
                Object val = obj.opt(keys[i]);
                if (val != null && val != JSONObject.NULL) {
                    String text = String.valueOf(val).trim();
                    if (!text.isEmpty() && !text.equalsIgnoreCase("null")) {
                        return text;
                    }
                }
            }
            return "";
        }
        return "";
    }
}
