package unnamed;

/** A byte range (length -1: to the end) of a URI given relative to a base. */
public final class UriRange {
    public final String referenceUri;
    public final long start;
    public final long length;

    public UriRange(String referenceUri, long start, long length) {
        this.referenceUri = referenceUri == null ? "" : referenceUri;
        this.start = start;
        this.length = length;
    }

    public android.net.Uri resolveUri(String baseUri) {
        return androidx.media3.common.util.UriUtil.resolveToUri(baseUri, this.referenceUri);
    }
}
