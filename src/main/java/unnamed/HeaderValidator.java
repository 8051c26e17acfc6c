package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrivik.tv.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Static helpers: HTTP header checks, number clamping and the detail screens' shared parts. */
public final class HeaderValidator {

    /** A header name is non-empty printable ASCII without spaces. */
    public static void checkName(String name) {
        if (name.isEmpty()) throw new IllegalArgumentException("name is empty");
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c <= ' ' || c >= 127) {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in header name: %s", (int) c, i, name));
            }
        }
    }

    /** A header value may hold tabs and printable ASCII. */
    public static void checkValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (c < ' ' || c >= 127)) {
                throw new IllegalArgumentException(String.format("Unexpected char %#04x at %d in %s value", (int) c, i, name));
            }
        }
    }

    public static int clampToInt(long value) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value));
    }

    /** Places child on a 1280x720 design canvas that factory scales to the screen. */
    public static void placeView(FrameLayout parent, View child, ViewFactory factory, int x, int y, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(factory.dp(width), factory.dp(height));
        params.leftMargin = Math.round(factory.scale * x);
        params.topMargin = Math.round(factory.scale * y);
        parent.addView(child, params);
    }

    /**
     * Shows a detail screen's backdrop, dimmed, behind everything in the root; a later call
     * reuses the same image view.
     */
    public static void setHeader(MainActivity activity, String url) {
        ImageView backdrop = (ImageView) activity.rootLayout.findViewWithTag("detail-backdrop");
        if (backdrop == null) {
            backdrop = new ImageView(activity);
            backdrop.setTag("detail-backdrop");
            backdrop.setScaleType(ImageView.ScaleType.CENTER_CROP);
            backdrop.setAlpha(0.3f);
            activity.rootLayout.addView(backdrop, 0, new FrameLayout.LayoutParams(-1, -1));
        }
        Glide.with(activity).load(url).centerCrop().into(backdrop);
    }

    /** The details' own title names the window, which accessibility services announce. */
    public static void setTitle(MainActivity activity, String title) {
        activity.setTitle(title);
    }

    /**
     * Adds a titled row of related posters to parent and returns the row. It starts empty; a
     * BackgroundTask finds the titles off the main thread and fills it, or says there are none.
     */
    public static View createRow(MainActivity activity, LinearLayout parent, CatalogItem item, String title, int heightDp) {
        ViewFactory factory = new ViewFactory(activity);
        parent.addView(factory.createText(title, 20f, -1), new LinearLayout.LayoutParams(-1, factory.dp(40f)));
        LabelView status = factory.createText("", 14f, -1);
        parent.addView(status, new LinearLayout.LayoutParams(-1, -2));
        ArrayList items = new ArrayList();
        RecyclerView row = new RecyclerView(activity);
        row.setTag("detail-related");
        row.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        row.setAdapter(new ImageRowAdapter(items, activity, factory));
        parent.addView(row, new LinearLayout.LayoutParams(-1, factory.dp(heightDp)));
        activity.appState.executor.execute(new BackgroundTask(activity, item, items, row, status, 0));
        return row;
    }

    /** Up to 20 other titles of the same type that share a category with item. */
    public static List matchingItems(MainActivity activity, CatalogItem item) {
        List<CatalogItem> all = activity.appState.categoryItems.getOrDefault(item.type, Collections.emptyList());
        ArrayList<CatalogItem> matches = new ArrayList<>();
        for (CatalogItem other : all) {
            if (matches.size() >= 20) break;
            if (!other.id.equals(item.id) && !Collections.disjoint(other.categoryIds, item.categoryIds)
                    && !activity.appState.isHidden(other)) {
                matches.add(other);
            }
        }
        return matches;
    }
}
