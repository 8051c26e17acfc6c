/*
 * Helpers for text matching: accent-free lower case, an adult-name filter, a watched-to-the-end
 * test, server address cleanup and a prefix test.
 */
package unnamed;

import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Pattern;

public final class StringUtil {
    /**
     * Only whole words count: "adultos" and "pornografia" match, but "adultery" does not, since a
     * letter follows "adult".
     */
    public static final Pattern ADULT = Pattern.compile("(^|[^a-z0-9])(adult[oa]?s?|xxx|18\\+|\\+18|porn\\w*|erotic\\w*|hentai|sexy)([^a-z0-9]|$)");

    /** Lower case without accents, so "Inválida" matches "invalida". */
    public static String normalize(String text) {
        // NFD splits accented letters into base letter plus marks, which \p{M}+ removes;
        // Locale.ROOT keeps lower-casing independent of device language.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "").toLowerCase(Locale.ROOT);
    }

    public static boolean isAdult(String name) {
        return name != null && ADULT.matcher(normalize(name)).find();
    }

    /** Watched to 95 % or more. */
    public static boolean isCompleted(long position, long duration) {
        // Integer math: with duration 1000, position 950 counts and 949 does not; zero duration
        // never does.
        return duration > 0 && position >= duration * 95 / 100;
    }

    /** Trimmed, with a scheme and without trailing slashes; empty stays empty. */
    public static String normalizeServer(String url) {
        String s = url.trim().replaceAll("/+$", "");
        return s.isEmpty() || s.contains("://") ? s : "http://" + s;
    }

    public static boolean regionStartsWith(String text, String prefix, boolean ignoreCase) {
        // regionMatches returns false, not an exception, when prefix is longer than text.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
