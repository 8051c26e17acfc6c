package unnamed;

/** A renderer's decoder counts, as an analytics event reports them. */
public interface DecoderStats {
}
