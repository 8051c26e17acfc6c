/*
 * A callback that takes one untyped value.
 */
package unnamed;

public interface ResultConsumer {
    void accept(Object value);
}
