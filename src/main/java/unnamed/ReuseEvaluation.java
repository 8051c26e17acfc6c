package unnamed;

/** Whether a decoder could be kept across a format change. */
public interface ReuseEvaluation {
}
