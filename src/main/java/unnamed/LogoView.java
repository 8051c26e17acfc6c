/*
 * An ImageView showing the "logo" image URL read from the app state through Glide, or the bundled
 * drawable when that URL is empty. refresh does nothing when the URL has not changed. A
 * SharedPreferences listener is registered only while the view is attached to a window.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalrivik.tv.MainActivity;
import com.maxflash.tv.R;

/**
 * The brand logo: the panel's custom logo when its config enables one, else the built-in image.
 * It follows config changes while attached.
 */
public final class LogoView extends ImageView {
    public final MainActivity activity;
    public final SupportConfigListener prefListener = new SupportConfigListener(this, 0);
    public String lastUrl;

    public LogoView(MainActivity activity) {
        super(activity);
        this.activity = activity;
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentDescription("Disney+");
        refresh();
    }

    public final void refresh() {
        String url = BackgroundImageView.getBackgroundUrl(activity.appState, "logo");
        // lastUrl starts null, so the first call always loads; url must not be null here, or
        // equals throws.
        if (url.equals(lastUrl)) return;
        lastUrl = url;
        if (url.isEmpty()) setImageResource(R.drawable.disney_logo);
        else Glide.with(activity).load(url).fitCenter().into(this);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        activity.appState.prefs.registerOnSharedPreferenceChangeListener(prefListener);
        // Refreshing on attach picks up changes made while detached, when no listener was
        // registered.
        refresh();
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow, so only an attached view gets
        // preference changes.
        activity.appState.prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
        super.onDetachedFromWindow();
    }
}
