package unnamed;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One entry of the catalogue: a live channel, a movie, a series or an episode, read from the JSON
 * the IPTV API gives for it. The JSON is kept whole, since screens read further keys from it.
 * Several names stand for one value here because the screens were written against each of them.
 */
public final class CatalogItem {
    private static final Pattern YEAR = Pattern.compile("\\b(19|20)\\d{2}\\b");

    public final String type;
    public final String kind;
    public final JSONObject json;
    public final JSONObject data;
    public final JSONObject item;
    public final JSONObject info;
    public final JSONObject details;
    public final String id;
    public final String value;
    public final String name;
    public final String title;
    public final String normalizedName;
    public final String tags;
    public final String categoryId;
    public final String category;
    public final Set<String> categoryIds = new HashSet<>();
    public final Set<String> genres;
    public final Set<String> genreKeys;
    public final String group;
    public final String imageUrl;
    public final String logoUrl;
    public final String posterUrl;
    public final String rawRating;
    // Filled from the watch history, not from the server.
    public long position;
    public long duration;

    public CatalogItem(String type, JSONObject json) {
        this.type = this.kind = type;
        this.json = this.data = this.item = this.info = this.details = json;
        // Episodes carry "id" (and their series' "series_id"), series "series_id", live and
        // movies "stream_id".
        this.id = this.value = type.equals("episode") ? json.optString("id") : json.optString("stream_id", json.optString("series_id", json.optString("id", "")));
        this.name = this.title = json.optString("name", json.optString("title", "")).trim();
        this.normalizedName = this.tags = StringUtil.normalize(name);
        this.categoryId = this.category = json.optString("category_id", "");
        JSONArray ids = json.optJSONArray("category_ids");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            categoryIds.add(ids.optString(i));
        }
        if (!categoryId.isEmpty()) {
            categoryIds.add(categoryId);
        }
        this.genres = this.genreKeys = categoryIds;
        // Versions of one title (4K, legendado, ...) share the same group key on some panels.
        this.group = json.optString("group", json.optString("tmdb_id", ""));
        JSONObject episodeInfo = json.optJSONObject("info");
        String image = json.optString("stream_icon", json.optString("cover", ""));
        if (image.isEmpty() && episodeInfo != null) {
            image = episodeInfo.optString("movie_image", episodeInfo.optString("cover_big", ""));
        }
        this.imageUrl = this.logoUrl = this.posterUrl = image;
        this.rawRating = json.optString("rating", episodeInfo == null ? "" : episodeInfo.optString("rating", ""));
    }

    public final int numericId() {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // The panel's own order ("num"), then the episode number; items without one sort first.
    public final int orderKey() {
        return json.optInt("num", json.optInt("episode_num", 0));
    }

    // Rating out of ten from "rating", or from "rating_5based" doubled; 0 when neither parses.
    public final int fallbackRating() {
        double rating = json.optDouble("rating", Double.NaN);
        if (Double.isNaN(rating)) {
            rating = json.optDouble("rating_5based", 0.0d) * 2.0d;
        }
        return (int) Math.round(rating);
    }

    public final int releaseYear() {
        String text = json.optString("releaseDate", json.optString("release_date", json.optString("year", ""))) + " " + name;
        Matcher matcher = YEAR.matcher(text.toLowerCase(Locale.ROOT));
        return matcher.find() ? Integer.parseInt(matcher.group()) : 0;
    }
}
