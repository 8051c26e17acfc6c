/*
 * Shows a configurable background image for a panel and falls back to a placeholder drawable when
 * no custom image is enabled. While the view is attached, prefListener is registered with the
 * shared preferences and the view refreshes once. refreshBackground combines the resolved URL and
 * the configured revision into a key and reloads only when that key changes. Detaching unregisters
 * the listener, clears any Glide request for the view and forgets the key, so the next attach
 * loads again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.jalrivik.tv.MainActivity;

/**
 * ImageView showing the configurable panel background, with a placeholder resource
 * as fallback. Reloads when the shared preferences change.
 */
public class BackgroundImageView extends ImageView {

    /**
     * Holds the URL plus revision from the last refresh; it is null before the first refresh and
     * after detach, which forces the next refresh to reload.
     */
    public String lastKey;
    public final SupportConfigListener prefListener = new SupportConfigListener(this, 1);
    public final MainActivity activity;
    public final int placeholderRes;

    public BackgroundImageView(MainActivity activity, int placeholderRes) {
        super(activity);
        this.activity = activity;
        this.placeholderRes = placeholderRes;

        setTag("custom-panel-background");
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        setImageResource(placeholderRes);
    }

    // Returns the resolved URL of a custom image, or "" when it is not enabled
    public static String getBackgroundUrl(IptvRepository appState, String key) {
        // The image counts as enabled only when the flag "custom_<key>_enabled" is exactly "1", so
        // for key "background" the flag read is "custom_background_enabled".
        if (!"1".equals(appState.appConfig.optString("custom_" + key + "_enabled"))) {
            return "";
        } else {
            // The config value is trimmed, and the base URL gets a trailing slash only when it
            // lacks one, so a base ending in "app" is passed as "app/".
            return ApiUtils.resolveHttpUrl(appState.appConfig.optString(key, "").trim(), appState.baseUrl.endsWith("/") ? appState.baseUrl : appState.baseUrl + "/");
        }
    }

    public final void refreshBackground() {
        String bgUrl = getBackgroundUrl(this.activity.appState, "background");
        // Adding background_revision to the key lets a new revision force a reload even when the
        // URL is unchanged.
        String cacheKey = bgUrl + this.activity.appState.appConfig.optString("background_revision");

        if (cacheKey.equals(this.lastKey)) return;
        this.lastKey = cacheKey;

        // With no placeholder (0) there is nothing to fall back to, so the view hides itself
        // whenever no URL is set.
        if (placeholderRes == 0) setVisibility(bgUrl.isEmpty() ? View.GONE : View.VISIBLE);

        if (bgUrl.isEmpty()) {
            // Clearing any pending Glide load first stops a late result from replacing the
            // placeholder that is set next.
            com.bumptech.glide.Glide.with(activity).clear(new ViewRequestTarget(this));
            setImageResource(placeholderRes);
        } else {
            ma0Load();
        }
    }

    private void ma0Load() {
        RemoteImages.load(this.activity.appState, "background", new ImageLoadCallback(this, this.lastKey, 1));
    }

    @Override
    public final void onAttachedToWindow() {
         super.onAttachedToWindow();
         // Registering before the refresh means a preference change made after this point also
         // triggers a refresh.
         activity.appState.prefs.registerOnSharedPreferenceChangeListener(prefListener);
         refreshBackground();
    }

    @Override
    public final void onDetachedFromWindow() {
         activity.appState.prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
         com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).clear(new ViewRequestTarget(this));
         this.lastKey = null;
        super.onDetachedFromWindow();
    }
}
