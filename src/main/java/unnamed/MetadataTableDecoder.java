package unnamed;

/** Decodes a table-shaped metadata sample: kind 0 DVB application tables, 1 event messages. */
public final class MetadataTableDecoder extends MetadataParser {
    public final int kind;

    public MetadataTableDecoder(int kind) {
        this.kind = kind;
    }
}
