/*
 * An immutable description of one media read: uri, HTTP method, body, headers, and a byte range
 * given by position and length, where -1 means unbounded. The constructor validates the range,
 * withOffset derives a spec further into the same resource, and toString formats it. The static
 * block registers the datasource module name with media3's library info.
 */
package unnamed;

import android.net.Uri;

import j$.util.DesugarCollections;

import java.util.HashMap;
import java.util.Map;

public final class MediaDataSpec {
    public final int flags;
    public final byte[] httpBody;
    public final Map httpRequestHeaders;
    public final int httpMethod;
    public final long length;
    public final String key;
    public final long position;
    public final Uri uri;

    static {
        androidx.media3.common.MediaLibraryInfo.registerModule("media3.datasource");
    }

    public MediaDataSpec(Uri uri, int httpMethod, byte[] httpBody, Map httpRequestHeaders, long position, long length, String key,
            int flags) {
        int lengthInvalid;
        // Both range rules feed one flag checked by a single checkArgument. Position must be
        // non-negative, and length must be positive or -1, so a length of 0 is rejected.
        boolean positionInvalid = true;
        int invalid = 0;
        Assertions.checkArgument(position >= 0);
        if (position >= 0) {
            positionInvalid = false;
        }
        invalid |= positionInvalid ? 1 : 0;
        if (length > 0 || length == -1) {
            lengthInvalid = 0;
        } else {
            lengthInvalid = 1;
        }
        invalid |= lengthInvalid;
        Assertions.checkArgument(invalid == 0);
        // Calling getClass makes a null uri fail here with a NullPointerException.
        uri.getClass();
        this.uri = uri;
        this.httpMethod = httpMethod;
        // An empty body is stored as null, so readers only need a null test.
        this.httpBody = (httpBody == null || httpBody.length == 0) ? null : httpBody;
        // The headers are copied into a new HashMap and wrapped read-only, so later edits to the
        // caller's map do not show here.
        this.httpRequestHeaders = DesugarCollections.unmodifiableMap(
                new HashMap(httpRequestHeaders));
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }

    /**
     * Maps 1, 2 and 3 to GET, POST and HEAD. Any other value goes to Log2.unreachable and yields
     * null.
     */
    public static String httpMethodName(int method) {
        if (method != 1) {
            if (method != 2) {
                if (method == 3) {
                    return "HEAD";
                }
                Log2.unreachable();
                return null;
            }
            return "POST";
        }
        return "GET";
    }

    /**
     * Example: position 100, length 50 and offset 20 give position 120, length 30. An unbounded
     * length stays -1, and offset 0 returns this same instance. An offset of 50 there gives length
     * 0, which fails the constructor's range check.
     */
    public final MediaDataSpec withOffset(long offset) {
        long newLength;
        long currentLength = this.length;
        if (currentLength != -1) {
            newLength = currentLength - offset;
        } else {
            newLength = -1;
        }
        if (offset == 0 && currentLength == newLength) {
            return this;
        }
        return new MediaDataSpec(this.uri, this.httpMethod, this.httpBody,
                this.httpRequestHeaders, this.position + offset, newLength, this.key, this.flags);
    }

    @Override
    public final String toString() {
        String httpMethodName = httpMethodName(httpMethod);
        Uri uri = this.uri;
        long position = this.position;
        long length = this.length;
        String key = this.key;
        int flags = this.flags;
        StringBuilder sb = new StringBuilder();
        sb.append("DataSpec[");
        sb.append(httpMethodName);
        sb.append(" ");
        sb.append(uri);
        sb.append(", ");
        sb.append(position);
        sb.append(", ");
        sb.append(length);
        sb.append(", ");
        sb.append(key);
        sb.append(", ");
        sb.append(flags);
        sb.append("]");
        return sb.toString();
    }
}
