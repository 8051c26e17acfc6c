/*
 * Wraps the application context and bundles the image-loading pieces the caller passes in:
 * configuration, a primary and a fallback loader, a disk cache, listeners, a dispatcher, a
 * scheduler callback and a size limit. The current Snapshot is read through a ValueHolder built
 * over the given source. Settings are built on demand under this object's lock.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

public final class AppContext extends ContextWrapper {
    /**
     * Built once, in the static block below, with the mode taken from Defaults.
     */
    public static final ImageOptions DEFAULT_OPTIONS;
    public final DiskCache cache;
    public final AppConfig config;
    public final Dispatcher dispatcher;
    public final ImageLoader fallbackLoader;
    public final ValueHolder holder;
    public final ImageLoader imageLoader;
    public final List listeners;
    public final int maxSize;
    public AppSettings settings;
    public final Callback scheduler;

    public AppContext(Context context, AppConfig config, ValueSource source, ImageLoader imageLoader, ImageLoader fallbackLoader, DiskCache cache, List listeners, Dispatcher dispatcher, Callback scheduler, int maxSize) {
        super(context.getApplicationContext());
        this.config = config;
        this.imageLoader = imageLoader;
        this.fallbackLoader = fallbackLoader;
        this.listeners = listeners;
        this.cache = cache;
        this.dispatcher = dispatcher;
        this.scheduler = scheduler;
        this.maxSize = maxSize;
        this.holder = new ValueHolder(source);
    }

    public final Snapshot getCurrent() {
        // The cast fails at run time if the holder's value is not a Snapshot.
        return (Snapshot) this.holder.get();
    }

    // created lazily on first use
    public final synchronized AppSettings getSettings() {
        if (this.settings == null) {
            // Throws a NullPointerException when fallbackLoader is null, before any settings are
            // stored.
            this.fallbackLoader.getClass();
            AppSettings appSettings = new AppSettings();
            appSettings.enabled = true;
            this.settings = appSettings;
        }
        return this.settings;
    }

    static {
        ImageOptions imageOptions = new ImageOptions();
        imageOptions.mode = Defaults.DEFAULT_MODE;
        DEFAULT_OPTIONS = imageOptions;
    }
}
