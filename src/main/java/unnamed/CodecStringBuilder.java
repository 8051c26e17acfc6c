/*
 * Holds one string that is used either as the separator when joining iterator elements or as a
 * codec string built from configuration bytes. fromConfigBytes reads a profile and a level from a
 * BitReader and wraps the resulting text, and appendJoined writes elements into a StringBuilder
 * with the held string between them.
 */
package unnamed;

import j$.util.Objects;

import java.io.IOException;
import java.util.Iterator;

public final class CodecStringBuilder {
    public final String separator;

    public CodecStringBuilder(String str) {
        // getClass() throws a NullPointerException on a null argument; the two-argument
        // constructor below skips this check.
        str.getClass();
        this.separator = str;
    }

    /**
     * Skips two bytes, takes the profile from the top seven bits of the next byte, and builds the
     * level from that byte's low bit (as bit 5) plus bits 3 to 7 of the byte after it. Example:
     * bytes 0x10 then 0x28 give profile 8, level 5 and "hev1.08.05".
     */
    public static CodecStringBuilder fromConfigBytes(BitReader bitReader) {
        String str;
        bitReader.skipBytes(2);
        int firstByte = bitReader.readUnsignedByte();
        int profile = firstByte >> 1;
        int level = ((bitReader.readUnsignedByte() >> 3) & 31) | ((firstByte & 1) << 5);
        // Only profiles 4, 5, 7, 8 and 9 map to a prefix; any other profile returns null and the
        // level is not used.
        if (profile != 4 && profile != 5 && profile != 7) {
            if (profile == 8) {
                str = "hev1";
            } else {
                if (profile != 9) {
                    return null;
                }
                str = "avc3";
            }
        } else {
            str = "dvhe";
        }
        StringBuilder codecs = new StringBuilder().append(str).append(".0");
        codecs.append(profile);
        // Pads the level to two digits, so 5 becomes ".05" and 12 becomes ".12"; the profile
        // always gets ".0" because every accepted profile is a single digit.
        codecs.append(level >= 10 ? "." : ".0");
        codecs.append(level);
        return new CodecStringBuilder(codecs.toString(), false);
    }

    /**
     * An empty iterator appends nothing, and a null element throws. Because a StringBuilder does
     * not throw IOException, the catch only turns the checked exception from Appendable into an
     * AssertionError.
     */
    public void appendJoined(StringBuilder builder, Iterator iterator) {
        try {
            if (iterator.hasNext()) {
                Object first = iterator.next();
                Objects.requireNonNull(first);
                ((Appendable) builder).append(first instanceof CharSequence ? (CharSequence) first : first.toString());
                while (iterator.hasNext()) {
                    ((Appendable) builder).append(this.separator);
                    Object next = iterator.next();
                    Objects.requireNonNull(next);
                    ((Appendable) builder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public CodecStringBuilder(String str, boolean unchecked) {
        this.separator = str;
    }
}
