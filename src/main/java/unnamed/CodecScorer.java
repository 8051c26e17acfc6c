package unnamed;

/** Scores a codec (a CodecInfo) for a format; higher is better, 0 unusable. */
public interface CodecScorer {
    int matches(Object codecInfo);
}
