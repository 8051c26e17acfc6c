/*
 * Base for stream handlers: subclasses implement process, and handle only null-checks its pool
 * unless overridden.
 */
package unnamed;

public abstract class EventHandler {
    public static final DefaultEventHandler EMPTY = new DefaultEventHandler();

    public void handle(StreamSession streamSession, BoundedPool boundedPool) {
        boundedPool.getClass();
    }

    public abstract void process(StreamChannel stream) throws java.io.IOException;
}
