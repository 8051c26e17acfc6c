package unnamed;

/**
 * Immutable map over alternating keys and values. hashTable is null for one pair, otherwise a
 * byte[], short[] or int[] open-addressing table of even key offsets, filled by StreamSeeker's
 * buildMap, with the all-ones value marking an empty slot.
 */
public final class RegularImmutableMap extends ImmutableMap {
    public static final RegularImmutableMap EMPTY = new RegularImmutableMap(null, new Object[0], 0);
    public final transient Object hashTable;
    public final transient Object[] keysAndValues;
    public final transient int size;

    public RegularImmutableMap(Object hashTable, Object[] keysAndValues, int size) {
        this.hashTable = hashTable;
        this.keysAndValues = keysAndValues;
        this.size = size;
    }

    @Override
    public Object get(Object key) {
        Object[] kv = this.keysAndValues;
        if (key == null || this.size == 0) {
            return null;
        }
        if (this.size == 1) {
            return kv[0].equals(key) ? kv[1] : null;
        }
        Object table = this.hashTable;
        int mask;
        if (table instanceof byte[]) {
            mask = ((byte[]) table).length - 1;
        } else if (table instanceof short[]) {
            mask = ((short[]) table).length - 1;
        } else {
            mask = ((int[]) table).length - 1;
        }
        // Same probe as the build: linear from the smeared hash until an empty slot.
        for (int bucket = Assertions.smear(key.hashCode()); ; bucket++) {
            bucket &= mask;
            int keyIndex;
            if (table instanceof byte[]) {
                keyIndex = ((byte[]) table)[bucket] & 0xff;
                if (keyIndex == 0xff) return null;
            } else if (table instanceof short[]) {
                keyIndex = ((short[]) table)[bucket] & 0xffff;
                if (keyIndex == 0xffff) return null;
            } else {
                keyIndex = ((int[]) table)[bucket];
                if (keyIndex == -1) return null;
            }
            if (key.equals(kv[keyIndex])) {
                return kv[keyIndex ^ 1];
            }
        }
    }

    @Override
    public int size() {
        return this.size;
    }
}
