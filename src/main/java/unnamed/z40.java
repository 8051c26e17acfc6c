package unnamed;

/** Ranks a decoder; higher is preferred. */
public interface z40 {
    int d(Object capability);
}
