package unnamed;

import java.util.regex.Pattern;

public final class TitlePatterns {
    // Group 1 is a four-digit year from 1900 to 2099 standing on its own.
    public static final Pattern YEAR_PATTERN = Pattern.compile("(?<!\\d)((?:19|20)\\d{2})(?!\\d)");
}
