package unnamed;

/** Decodes ID3 tags; framePredicate picks the frames to keep (null: all). */
public final class Id3Decoder extends MetadataParser {
    public final Object framePredicate;

    public Id3Decoder(Object framePredicate) {
        this.framePredicate = framePredicate;
    }
}
