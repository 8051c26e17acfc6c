/*
 * Gives a position, a length and a next step; it also holds a shared IndexedAction constant.
 */
package unnamed;

public interface LongCursor {
    IndexedAction allocator = new IndexedAction(28);

    long getPosition();
    boolean next();
    long getLength();
}
