/*
 * Concrete ReflectiveAccessor for a class; construction may throw NoSuchMethodException.
 */
package unnamed;

public final class ReflectionBase extends ReflectiveAccessor {
    public ReflectionBase(Class cls) throws NoSuchMethodException {
        super(cls);
    }
}
