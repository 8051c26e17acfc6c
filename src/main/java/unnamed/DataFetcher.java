package unnamed;

import java.io.IOException;

/** Fetches the data of one model; cleanup releases what loadData opened. */
public interface DataFetcher {
    Object loadData() throws IOException;

    void cleanup();

    Class getDataClass();
}
