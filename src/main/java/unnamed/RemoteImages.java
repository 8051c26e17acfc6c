package unnamed;

import com.bumptech.glide.Glide;

/** Loads the panel's configurable images (see BackgroundImageView.getBackgroundUrl). */
public final class RemoteImages {
    private RemoteImages() {}

    /** Loads the custom image configured under key into the callback's view. */
    public static void load(IptvRepository app, String key, ImageLoadCallback callback) {
        String url = BackgroundImageView.getBackgroundUrl(app, key);
        Glide.with(callback.getView()).load(url).centerCrop().into(callback);
    }
}
