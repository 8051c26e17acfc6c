/*
 * Holds three nullable strings as a value. It is equal only to another StringTriple whose three
 * fields are each equal or both null.
 */
package unnamed;

import j$.util.Objects;

public final class StringTriple {

    public final String first;
    public final String second;
    public final String third;

    public StringTriple(String id, String mimeType, String languageCode) {
        this.first = id;
        this.second = mimeType;
        this.third = languageCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null, or an object of any other class, compares unequal.
        if (obj == null || StringTriple.class != obj.getClass()) {
            return false;
        }
        StringTriple other = (StringTriple) obj;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second) && Objects.equals(third, other.third);
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the multiplier 31: for ("a", null, null) the hash goes from 97
        // to 3007 to 93217.
        int res = first != null ? first.hashCode() : 0;
        // A null field hashes as 0.
        res = 31 * res + (second != null ? second.hashCode() : 0);
        res = 31 * res + (third != null ? third.hashCode() : 0);
        return res;
    }
}
