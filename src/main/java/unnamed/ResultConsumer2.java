/*
 * A callback that takes one untyped value.
 */
package unnamed;

public interface ResultConsumer2 {
    void accept(Object value);
}
