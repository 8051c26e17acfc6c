package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Opens a content URI as a stream. kind is kept for the dispatchers that share it. */
public final class UriDataFetcher implements DataFetcher {
    public final Context context;
    public final Uri uri;
    public final int kind;
    public InputStream stream;

    public UriDataFetcher(Context context, Uri uri, int kind) {
        this.context = context;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public Object loadData() throws IOException {
        this.stream = this.context.getContentResolver().openInputStream(this.uri);
        if (this.stream == null) {
            throw new FileNotFoundException("InputStream is null for " + this.uri);
        }
        return this.stream;
    }

    @Override
    public void cleanup() {
        if (this.stream != null) {
            try {
                this.stream.close();
            } catch (IOException ignored) {
                // A stream opened for reading loses nothing when its close fails.
            }
            this.stream = null;
        }
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }
}
