package unnamed;

import android.net.Uri;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Follows the variant streams of a live playlist: which one is active, and when each that failed
 * may be tried again.
 */
public final class TunnelService {
    /** The variants listed by the playlist. */
    public static final class Playlist {
        public final List<CatalogEntry> entries;

        public Playlist(List<CatalogEntry> entries) {
            this.entries = entries;
        }
    }

    public final ArrayList<UriHandler> retryListeners = new ArrayList<>();
    public final HashMap<Uri, RetryEntry> retryStates = new HashMap<>();
    public final RetryPolicy policyLock;
    public Playlist catalog = new Playlist(new ArrayList<>());
    /** The variant being played, or null while none is. */
    public Uri activeStream;

    public TunnelService(RetryPolicy policy) {
        this.policyLock = policy;
    }
}
