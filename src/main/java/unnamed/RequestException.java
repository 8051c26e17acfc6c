/*
 * A checked exception that keeps the failed AudioTrackConfig request next to the exception that
 * caused it.
 */
package unnamed;

public final class RequestException extends Exception {
    public final AudioTrackConfig request;

    public RequestException(Exception cause, AudioTrackConfig request) {
        super(cause);
        this.request = request;
    }
}
