package unnamed;

import java.util.concurrent.ExecutorService;

/** An executor service the player's components share and shut down together. */
public interface ExecutorServiceCompat extends ExecutorService {
}
