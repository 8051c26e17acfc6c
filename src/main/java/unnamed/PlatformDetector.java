package unnamed;

import org.conscrypt.Conscrypt;

public final class PlatformDetector {
    /** Conscrypt 2.1.0 or later, the first with the calls ConscryptPlatform makes. */
    public static boolean isSupportedVersion() {
        Conscrypt.Version version = Conscrypt.version();
        return version.major() != 2 ? version.major() > 2 : version.minor() >= 1;
    }
}
