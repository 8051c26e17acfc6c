package unnamed;

/** Changes a resource before use; ResourceSpec carries one. */
public interface ResourceTransform {
    Object transform(Object resource);
}
