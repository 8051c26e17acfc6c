/*
 * Contract for opening a stream handle from a request and options, and for fetching the current
 * handle.
 */
package unnamed;

public interface StreamFactory {
    StreamHandle open(StreamRequest request, StreamOptions options);

    StreamHandle current();
}
