package unnamed;

/** Decodes the metadata sample a parse context holds; null when it has no entries. */
public interface MetadataDecoder {
    MetadataGroup decode(ParseContext context);
}
