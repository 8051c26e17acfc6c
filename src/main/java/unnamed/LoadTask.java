package unnamed;

import java.io.IOException;

/** Something a loader runs on its thread; cancelLoad may be called from another thread. */
public interface LoadTask {
    void load() throws IOException;

    void cancelLoad();
}
