package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Opens a file as one kind of data and closes it again. */
public interface FileOpener {
    Object open(File file) throws FileNotFoundException;

    void close(Object data) throws IOException;

    Class getDataClass();
}
