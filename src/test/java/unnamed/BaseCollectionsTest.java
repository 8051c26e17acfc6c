/*
 * Checks LruMap configured as LiveTvScreen's schedule cache holds at most 48 entries in access
 * order, so reading a key shields it from eviction.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseCollectionsTest {

    /** LiveTvScreen's schedule cache: access order, 48 entries at most. */
    @Test
    public void scheduleCacheEvictsTheLeastRecentlyUsed() {
        LruMap cache = new LruMap(48, 0.75f, true, 1);
        for (int i = 0; i < 48; i++) {
            cache.put(i, "epg" + i);
        }
        // Reading key 0 makes it the most recent, leaving key 1 the eldest; adding key 48 then
        // evicts 1 and the size stays 48.
        cache.get(0);
        cache.put(48, "epg48");
        assertEquals(48, cache.size());
        assertTrue(cache.containsKey(0));
        assertFalse(cache.containsKey(1));
    }
}
