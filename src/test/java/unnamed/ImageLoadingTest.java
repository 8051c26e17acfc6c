package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrivik.tv.MainActivity;

import java.io.File;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Pictures from the server replacement on 127.0.0.1 reach the app's cards through Glide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class ImageLoadingTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppDataRig.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppDataRig.server.stop();
    }

    /** Glide is one per process: each test gets one bound to its own application and cache folder. */
    @Before
    @After
    public void releaseGlide() {
        Glide.tearDown();
    }

    /** The first view under root that is an ImageView, or a TextView showing text. */
    private static View find(View root, String text) {
        if (text == null ? root instanceof ImageView : root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean showsPicture(View view) {
        return view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable;
    }

    /** Files Glide keeps in its disk cache, the journal left out. */
    private static int cachedImages(MainActivity activity) {
        String[] files = new File(activity.getCacheDir(), "image_manager_disk_cache").list((dir, name) -> !name.startsWith("journal"));
        return files == null ? 0 : files.length;
    }

    /**
     * Logged in as data.json's "demo": the profile screen shows server s1's avatar, the movies
     * page its posters, and settings' "Limpar cache" then empties Glide's disk cache.
     */
    @Test
    public void avatarAndPostersLoadAndClearCacheEmptiesTheDiskCache() throws Exception {
        MainActivity activity = AppDataRig.start();
        AppDataRig.login(activity, "demo", "demo123");
        assertTrue("avatar", AppDataRig.await(() -> showsPicture(AppDataRig.tagged(activity, "server-avatar-s1"))));
        AppDataRig.tagged(activity, "server-profile-s1").performClick();
        assertTrue(AppDataRig.await(() -> "home".equals(activity.screen)));
        activity.openScreen("movie");
        ViewGroup grid = (ViewGroup) AppDataRig.tagged(activity, "catalog-grid");
        assertTrue("poster", AppDataRig.await(() -> grid.getChildCount() > 0 && showsPicture(find(grid.getChildAt(0), null))));
        assertTrue(AppDataRig.await(() -> cachedImages(activity) > 0));
        activity.showSettings();
        find(activity.contentLayout, "Limpar cache").performClick();
        assertTrue(AppDataRig.await(() -> "Cache limpo; favoritos e histórico preservados.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, cachedImages(activity));
    }
}
