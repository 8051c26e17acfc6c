/*
 * Loads a media store URI by choosing between two model loaders. loadData first asks the content
 * resolver for the media's file path and, when that file can be read, builds load data from the
 * file loader. Otherwise, or when the file loader gives none, it falls back to the URI loader. The
 * chosen fetcher is kept as delegate, so cleanup after loadData closes whatever that fetcher
 * opened.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Fetches a media store URI: through the file loader when the media has a readable file path,
 * otherwise through the URI loader.
 */
public final class UriFetcher implements DataFetcher {
    public final Context context;
    public final ModelLoader fileLoader;
    public final ModelLoader uriLoader;
    public final Uri uri;
    public final int width;
    public final int height;
    public final LoadOptions options;
    public final Class dataClass;
    public DataFetcher delegate;

    public UriFetcher(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Uri uri, int width, int height, LoadOptions options, Class dataClass) {
        // The application context is kept, so the fetcher holds no shorter-lived context such as
        // an activity.
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.options = options;
        this.dataClass = dataClass;
    }

    @Override
    public Object loadData() throws IOException {
        LoadContext load = null;
        File file = filePath();
        if (file != null && file.canRead()) {
            load = this.fileLoader.buildLoadData(file, this.width, this.height, this.options);
        }
        if (load == null) {
            load = this.uriLoader.buildLoadData(this.uri, this.width, this.height, this.options);
        }
        // Neither loader produced load data for this URI.
        if (load == null) {
            throw new FileNotFoundException("No loader for: " + this.uri);
        }
        this.delegate = load.fetcher;
        return this.delegate.loadData();
    }

    private File filePath() {
        // Try-with-resources closes the cursor. A null cursor, no first row, or a null or empty
        // path all mean no path.
        try (Cursor cursor = this.context.getContentResolver().query(this.uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                return path == null || path.isEmpty() ? null : new File(path);
            }
        } catch (SecurityException ignored) {
            // Without read access the URI loader still can open it.
        }
        return null;
    }

    @Override
    public void cleanup() {
        if (this.delegate != null) {
            this.delegate.cleanup();
        }
    }

    @Override
    public Class getDataClass() {
        return this.dataClass;
    }
}
