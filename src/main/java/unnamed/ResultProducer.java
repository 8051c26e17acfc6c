package unnamed;

/** Receives the messages of a long job; the job goes on whatever the receiver does. */
public interface ResultProducer {
    default void onError(String message) {
    }

    default void onProgress(String message) {
    }
}
