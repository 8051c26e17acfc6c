/*
 * Maps long keys to objects in parallel arrays. Deleted values are marked with the TOMBSTONE
 * sentinel and removed lazily by compact(). compact() shifts live pairs left over tombstones,
 * nulls the vacated value slots, sets size to the live count and clears needsCompaction. clone()
 * gives the copy its own key and value arrays. toString() compacts first and prints pairs in array
 * order.
 */
package unnamed;

public final class SparseObjectArray implements Cloneable {
    public static final Object TOMBSTONE = new Object();
    public boolean needsCompaction;
    public long[] keys;
    public Object[] values;
    public int size;

    public final void compact() {
        int n = this.size;
        long[] keys = this.keys;
        Object[] values = this.values;
        int o = 0;
        for (int i = 0; i < n; i++) {
            Object val = values[i];
            if (val != TOMBSTONE) {
                // For example, values [a, T, b] with size 3 become [a, b, null] with size 2; the
                // stale key in slot 2 stays, but size hides it.
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }
                o++;
            }
        }
        this.needsCompaction = false;
        this.size = o;
    }

    @Override
    public final Object clone() {
        SparseObjectArray clone = null;
        try {
            clone = (SparseObjectArray) super.clone();
            clone.keys = this.keys.clone();
            clone.values = this.values.clone();
        } catch (CloneNotSupportedException cnse) {
            // super.clone cannot throw here, because the class implements Cloneable.
            throw new AssertionError(cnse);
        }
        return clone;
    }

    @Override
    public final String toString() {
        if (this.needsCompaction) {
            this.compact();
        }
        if (this.size <= 0) {
            return "{}";
        }
        // The 28 characters per pair only presize the builder.
        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            if (this.needsCompaction) {
                this.compact();
            }
            buffer.append(this.keys[i]);
            buffer.append('=');
            if (this.needsCompaction) {
                this.compact();
            }
            Object value = this.values[i];
            // A value that is this object itself prints as "(this Map)" instead of recursing into
            // toString().
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
