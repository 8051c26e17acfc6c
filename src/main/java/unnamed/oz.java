package unnamed;

/** A conversion of one value into another. */
public interface oz {
    Object apply(Object value);
}
