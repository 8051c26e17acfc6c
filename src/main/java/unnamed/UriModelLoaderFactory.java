package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

/**
 * Loads {@link Uri}s through the given loaders. On API 29 and above, only Uris that pass the
 * media check are handled.
 */
public final class UriModelLoaderFactory implements ModelLoader
{
    public final Context appContext;
    public final ModelLoader primaryLoader;
    public final ModelLoader fallbackLoader;
    public final Class dataClass;

    /**
     * @param appContext Any context; its application context is kept.
     * @param primaryLoader The first loader handed to the fetcher.
     * @param fallbackLoader The second loader handed to the fetcher.
     * @param dataClass The data class handed to the fetcher.
     */
    public UriModelLoaderFactory(Context appContext, ModelLoader primaryLoader, ModelLoader fallbackLoader, Class dataClass)
    {
        // Only the application context is kept, so an Activity passed in is not retained.
        this.appContext = appContext.getApplicationContext();
        this.primaryLoader = primaryLoader;
        this.fallbackLoader = fallbackLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final boolean handles(Object value)
    {
        Uri uri = (Uri)value;
        // Below API 29 this is always false, so no Uri is handled there.
        return Build.VERSION.SDK_INT >= 29 && HashUtils.isMediaUri(uri);
    }

    @Override
    public final LoadContext buildLoadData(Object uri, int width, int height, LoadOptions options)
    {
        Uri uri_cast = (Uri)uri;
        // The cache key is built only from the Uri. Width, height and options do not change it.
        ModelKey keyForUri = new ModelKey(uri_cast);
        Context ctx = this.appContext;
        Class dataclass = this.dataClass;
        ModelLoader primary = this.primaryLoader;
        ModelLoader fallback = this.fallbackLoader;
        UriFetcher uriFetcher = new UriFetcher(ctx, primary, fallback, uri_cast, width, height, options, dataclass);
        return new LoadContext(keyForUri, uriFetcher);
    }
}
