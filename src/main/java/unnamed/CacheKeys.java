package unnamed;

/** The file-cache key of a path for the account now logged in. */
public final class CacheKeys {
    public static String keyFor(IptvRepository repository, String path) {
        return IptvRepository.sha256Hex(repository.cacheKey + "|" + path);
    }
}
