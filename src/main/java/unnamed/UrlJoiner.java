package unnamed;

import java.util.List;

public final class UrlJoiner {
    /** Writes names and values, taken in turn, back as a query string. */
    public static void joinSegments(List<String> parts, StringBuilder out) {
        for (int i = 0; i < parts.size(); i += 2) {
            if (i > 0) out.append('&');
            out.append(parts.get(i));
            // A name without a value has null in its value slot.
            if (parts.get(i + 1) != null) out.append('=').append(parts.get(i + 1));
        }
    }
}
