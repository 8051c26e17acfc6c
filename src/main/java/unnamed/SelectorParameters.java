package unnamed;

/** The track selection constraints (sizes, bitrates, languages) a selector applies. */
public interface SelectorParameters {
}
