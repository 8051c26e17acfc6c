package unnamed;

/** Ranks a decoder; higher is preferred. */
public interface DecoderRanker {
    int d(Object capability);
}
