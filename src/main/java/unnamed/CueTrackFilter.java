/*
 * Converts a track format into a cue-track format when filtering is enabled and the callback
 * accepts it, and otherwise returns the format unchanged; a static helper gathers supported type
 * codes into a list without duplicates.
 */
package unnamed;

import java.util.ArrayList;

public final class CueTrackFilter {
    public CueCallback callback;
    public boolean enabled;

    public static final int[] SUPPORTED_TYPES = {
            8, 13, 11, 2, 0, 1, 7
    };

    public static void addIfSupported(int i, ArrayList<Integer> arrayList) {
        if (com.google.common.primitives.Ints.indexOf(SUPPORTED_TYPES, i) != -1 && !arrayList.contains(i)) {
            arrayList.add(i);
        }
    }

    public AudioTrackConfig toCueFormat(AudioTrackConfig format) {
        if (this.enabled && this.callback.supports(format)) {
            MediaRequestBuilder builder = format.toBuilder();
            String lang = format.language;
            builder.mimeType = androidx.media3.common.MimeTypes.normalizeMimeType("application/x-media3-cues");
            builder.cueFormat = this.callback.cueFormatOf(format);
            // The label is the id, followed by a space and the language when one is set, so id
            // "a1" with language "en" gives "a1 en".
            builder.label = format.id + (lang == null ? "" : " " + lang);
            builder.offset = Long.MAX_VALUE;
            return new AudioTrackConfig(builder);
        }
        return format;
    }
}
