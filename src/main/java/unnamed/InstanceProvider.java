package unnamed;

/** Gives an instance, made on the first call and kept. */
public interface InstanceProvider {
    Object get();
}
