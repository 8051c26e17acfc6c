/*
 * Matches cookie date tokens. Each numeric pattern captures its digits and lets trailing non-digit
 * characters follow. The month pattern is case-insensitive and ignores the rest of the token.
 */
package unnamed;

import java.util.regex.Pattern;

/** Tokens of an HTTP cookie date (RFC 6265 5.1.1). */
public final class DatePatterns {
    public static final Pattern timePattern = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*");
    public static final Pattern dayPattern = Pattern.compile("(\\d{1,2})[^\\d]*");
    public static final Pattern monthPattern = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*");
    public static final Pattern yearPattern = Pattern.compile("(\\d{2,4})[^\\d]*");
}
