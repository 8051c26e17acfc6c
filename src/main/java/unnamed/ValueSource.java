package unnamed;

/** Makes a value when it is first needed. */
public interface ValueSource {
    Object get();
}
