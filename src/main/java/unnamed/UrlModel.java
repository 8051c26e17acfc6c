/*
 * Wraps an image URL string so that equality, hashing and the disk cache key all depend only on
 * that string.
 */
package unnamed;

import java.security.MessageDigest;

/** An image address; it is its own cache key. */
public final class UrlModel implements Key {
    public final String url;

    public UrlModel(String url) {
        this.url = url;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The URL's UTF-8 bytes feed the digest, so two models with equal strings yield the same
        // disk key.
        messageDigest.update(this.url.getBytes(CharsetConstants.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UrlModel && this.url.equals(((UrlModel) o).url);
    }

    @Override
    public int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public String toString() {
        return this.url;
    }
}
