package unnamed;

/** Whether a value matches, as a character matcher decides it. */
public interface MatchPredicate {
    boolean apply(Object value);
}
