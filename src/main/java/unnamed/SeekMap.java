/*
 * Wraps an OkHttp MediaType and keeps its text form, which equals, hashCode and toString all use.
 * Two instances are equal exactly when their texts match.
 */
package unnamed;

import okhttp3.MediaType;

/** A media type (Content-Type), over OkHttp's MediaType. */
public final class SeekMap {
    public final MediaType type;
    public final String mediaType;

    public SeekMap(MediaType type) {
        this.type = type;
        // Computed once at construction.
        this.mediaType = type.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SeekMap && ((SeekMap) other).mediaType.equals(mediaType);
    }

    @Override
    public int hashCode() {
        return mediaType.hashCode();
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
