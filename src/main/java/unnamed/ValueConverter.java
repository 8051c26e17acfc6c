package unnamed;

/** A conversion of one value into another. */
public interface ValueConverter {
    Object apply(Object value);
}
