/*
 * Adds a durationUs field to the decoder input buffer; the mode goes straight to the superclass.
 */
package unnamed;

public class SizedBuffer extends DecoderInputBuffer {
    public long durationUs;

    public SizedBuffer(int mode) {
        super(mode);
    }
}
