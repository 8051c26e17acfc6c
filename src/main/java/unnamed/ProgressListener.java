/*
 * A task that returns one result and may throw any Exception, for callers that run it and handle
 * the failure.
 */
package unnamed;

public interface ProgressListener {
    Object run() throws Exception;
}
