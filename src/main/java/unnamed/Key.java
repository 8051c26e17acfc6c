package unnamed;

import java.security.MessageDigest;

/** Identifies a loaded resource; equal keys name the same one. */
public interface Key {
    /** Adds what identifies this key on disk; keys that only live in memory refuse. */
    default void updateDiskCacheKey(MessageDigest messageDigest) {
        throw new UnsupportedOperationException();
    }
}
