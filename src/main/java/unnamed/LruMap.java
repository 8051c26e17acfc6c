/*
 * LinkedHashMap that caps its own size: mode 0 keeps at most 4 entries, and any other mode keeps
 * 48. The access-order flag decides whether the entry dropped is the least recently used or the
 * first inserted.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap {
    public final int mode;

    public LruMap(int i, float f, boolean z, int i2) {
        super(i, f, z);
        this.mode = i2;
    }

    @Override // java.util.LinkedHashMap
    public final boolean removeEldestEntry(Map.Entry entry) {
        switch (this.mode) {
            case 0:
                // Called after each insertion; when the fifth entry arrives the eldest is removed,
                // which brings the map back to 4.
                if (size() > 4) {
                    return true;
                }
                return false;
            default:
                if (size() > 48) {
                    return true;
                }
                return false;
        }
    }
}
