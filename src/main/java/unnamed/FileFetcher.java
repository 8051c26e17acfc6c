package unnamed;

import java.io.File;
import java.io.IOException;

/** Fetches a local file through its opener. kind is kept for the dispatchers that share it. */
public final class FileFetcher implements DataFetcher {
    public final int kind;
    public final File file;
    public final FileOpener opener;
    public Object data;

    public FileFetcher(int kind, File file, FileOpener opener) {
        this.kind = kind;
        this.file = file;
        this.opener = opener;
    }

    @Override
    public Object loadData() throws IOException {
        this.data = this.opener.open(this.file);
        return this.data;
    }

    @Override
    public void cleanup() {
        if (this.data != null) {
            try {
                this.opener.close(this.data);
            } catch (IOException ignored) {
                // A file opened for reading loses nothing when its close fails.
            }
            this.data = null;
        }
    }

    @Override
    public Class getDataClass() {
        return this.opener.getDataClass();
    }
}
