/*
 * loadData opens the URI through the subclass's openDescriptor and keeps the result in data;
 * cleanup closes that through close2 and clears it. A second cleanup, or one before any load,
 * finds null and does nothing.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/** Opens a local content URI through the resolver; the subclass says how and how to close. */
public abstract class ResourceFetcher implements DataFetcher {
    public final int kind;
    public final Uri uri;
    public final ContentResolver contentResolver;
    public Object data;

    public ResourceFetcher(int kind, Uri uri, ContentResolver contentResolver) {
        this.kind = kind;
        this.uri = uri;
        this.contentResolver = contentResolver;
    }

    public abstract Object openDescriptor(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    public abstract void close2(Object data) throws IOException;

    @Override
    public final Object loadData() throws IOException {
        // If openDescriptor throws, the exception leaves loadData and data keeps its earlier
        // value.
        this.data = openDescriptor(this.uri, this.contentResolver);
        return this.data;
    }

    @Override
    public final void cleanup() {
        if (this.data != null) {
            try {
                close2(this.data);
            } catch (IOException ignored) {
                // Closing a read-only descriptor loses nothing.
            }
            // Cleared even when close2 failed, so a later cleanup will not close it again.
            this.data = null;
        }
    }
}
