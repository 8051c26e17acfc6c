package unnamed;

import org.json.JSONObject;

/**
 * Score out of ten, rounded: the item's rating text first, else the details' "rating" or twice
 * their "rating_5based". Percent-like values above 10 are divided by ten; nothing usable gives 0.
 */
public final class RatingUtil {

    public static int normalizeRating(String rawRating, JSONObject details) {
        double rating = parse(rawRating);
        if (rating <= 0 && details != null) {
            rating = parse(details.optString("rating", ""));
            if (rating <= 0) rating = parse(details.optString("rating_5based", "")) * 2;
        }
        if (rating > 10) rating /= 10;
        return (int) Math.round(Math.max(0, rating));
    }

    public static double parse(String text) {
        try {
            return text == null || text.isEmpty() ? 0 : Double.parseDouble(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
