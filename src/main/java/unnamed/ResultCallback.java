package unnamed;

/** Receives a background result on the main thread, and progress or errors while it runs. */
public interface ResultCallback extends ResultProducer, ResultConsumer2 {
}
