/*
 * Builds image-loader data fetchers: loadData asks the query for a thumbnail's file path, opens
 * that file as a stream and keeps it, and cleanup closes the stream it kept. If cleanup runs
 * before loadData has opened anything, there is nothing to close.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Fetchers of the media store's small thumbnails. */
public final class ThumbnailFetchers {
    private ThumbnailFetchers() {}

    public static DataFetcher create(Context context, Uri uri, ThumbnailQuery query) {
        return new DataFetcher() {
            InputStream stream;

            /** Opens the thumbnail file the query names; a missing one is FileNotFoundException. */
            @Override
            public Object loadData() throws IOException {
                String path = null;
                // try-with-resources closes the cursor even if reading the column throws; a null
                // cursor is allowed and simply leaves path null.
                try (Cursor cursor = query.query(uri)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        // Only the first row's first column is read; any further rows are ignored.
                        path = cursor.getString(0);
                    }
                }
                // A row whose file has since been deleted fails here too, with the same exception
                // as no row at all.
                if (path == null || path.isEmpty() || !new File(path).exists()) {
                    throw new FileNotFoundException("No thumbnail for " + uri);
                }
                // Kept in the field so cleanup can close it after the loader has read from it.
                this.stream = new FileInputStream(path);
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
                }
            }

            @Override
            public Class getDataClass() {
                return InputStream.class;
            }
        };
    }
}
