package unnamed;

import java.util.Arrays;

/** Immutable bytes; kind caches the text they were encoded from, when there was one. */
public final class ByteData {
    public final byte[] data;
    public String kind;

    public ByteData(byte[] data) {
        this.data = data;
    }

    public String utf8() {
        if (this.kind == null) {
            this.kind = new String(this.data, CharsetConstants.UTF_8);
        }
        return this.kind;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteData && Arrays.equals(this.data, ((ByteData) o).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.data);
    }
}
