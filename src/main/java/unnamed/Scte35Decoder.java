package unnamed;

/** Decodes SCTE-35 splice information. */
public final class Scte35Decoder extends MetadataParser {
}
