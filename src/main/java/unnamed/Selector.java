/*
 * Declares a source that yields one value through select and tests values through accepts.
 */
package unnamed;

public interface Selector {
    Object select();

    boolean accepts(Object mSelectionArgForDisplay);
}
