package unnamed;

/** A metadata sample to decode, with the offset its times are relative to. */
public final class ParseContext extends DecoderInputBuffer {
    public long subsampleOffsetUs;

    public ParseContext() {
        super(1);
    }
}
