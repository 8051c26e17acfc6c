package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/** Title clean-up shared by the home rows, the catalog collections and the home cache. */
public final class NameNormalizer {
    // A bracketed year, e.g. "(2019)" or "[2019]".
    public static final Pattern BRACKET_YEAR = Pattern.compile("\\s*[(\\[]((?:19|20)\\d{2})[)\\]]");

    /** The title as shown: without a bracketed year or trailing quality and language tags. */
    public static String displayName(String title) {
        String name = BRACKET_YEAR.matcher(title).replaceAll("");
        return ContentCatalog.qualitySuffixPattern.matcher(name.trim()).replaceFirst("").trim();
    }

    /** Comparison key: the display name in lower case, without accents and punctuation. */
    public static String normalize(String title) {
        return StringUtil.normalize(displayName(title)).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }

    /** The year in the title's brackets, else in the details' date fields; 0 when none. */
    public static int extractYear(String title, JSONObject details) {
        Matcher matcher = BRACKET_YEAR.matcher(title);
        if (matcher.find()) {
            return Integer.parseInt(matcher.group(1));
        }
        if (details != null) {
            for (String key : new String[]{"year", "releaseDate", "releasedate", "release_date"}) {
                matcher = TitlePatterns.YEAR_PATTERN.matcher(details.optString(key));
                if (matcher.find()) {
                    return Integer.parseInt(matcher.group(1));
                }
            }
        }
        return 0;
    }
}
