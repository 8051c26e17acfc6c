package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;

import com.jalrivik.tv.MainActivity;

import java.lang.reflect.Constructor;
import java.util.concurrent.Executor;

/**
 * One holder name for several small parts. Mainly the player's data sources: assets, files and
 * content URIs are read locally, and http(s) goes through requests (the app's HTTP client when
 * none is given). It also stands for: a list differ's settings (backgroundExecutor,
 * diffCallback), an optional extension loaded by reflection (extension), the connection an
 * HTTP/2 reader serves (owner), a chunk index's offsets (payload) and a chunk's sample queues by
 * track type (sampleQueues, trackTypes).
 */
public final class FormatHolder implements DataSource.Factory {
    public MainActivity activity;
    public HttpRequestBuilder requests;
    public Executor backgroundExecutor;
    public Object diffCallback;
    public int kind;
    public ExtensionSupplier extension;
    public Object owner;
    public Object payload;
    public Object sampleQueues;
    public int[] trackTypes;

    public FormatHolder(MainActivity activity, HttpRequestBuilder requests) {
        this.activity = activity;
        this.requests = requests;
    }

    public FormatHolder(Executor backgroundExecutor, Object diffCallback, int kind) {
        this.backgroundExecutor = backgroundExecutor;
        this.diffCallback = diffCallback;
        this.kind = kind;
    }

    public FormatHolder(ExtensionSupplier extension) {
        this.extension = extension;
    }

    @Override
    public final DataSource createDataSource() {
        HttpRequestBuilder http = requests != null ? requests : new HttpRequestBuilder(activity.appState.httpClient);
        return new DefaultDataSource.Factory(activity, http).createDataSource();
    }

    /** A new instance of the extension, or null when the extension is not in the app. */
    public final SubtitleExtractor newInstance(Object... args) {
        Constructor<?> constructor = extension.getConstructor();
        if (constructor == null) {
            return null;
        }
        try {
            return (SubtitleExtractor) constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unexpected error creating extension", e);
        }
    }

    /** The sample queue of the chunk's track of trackType, or null when it has none. */
    public final MediaSlice track(int trackType) {
        for (int i = 0; i < trackTypes.length; i++) {
            if (trackTypes[i] == trackType) {
                return (MediaSlice) ((Object[]) sampleQueues)[i];
            }
        }
        return null;
    }
}
