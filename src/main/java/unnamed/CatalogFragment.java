package unnamed;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jalrivik.tv.MainActivity;

/** A dimmed cover with a spinner over a form while it waits; it takes the clicks meanwhile. */
public final class CatalogFragment extends FrameLayout {
    public CatalogFragment(MainActivity activity) {
        super(activity);
        setBackgroundColor(0x99000000);
        ProgressBar spinner = new ProgressBar(activity);
        spinner.setIndeterminate(true);
        int size = LayoutHelper.dpToPx(activity, 48);
        addView(spinner, new FrameLayout.LayoutParams(size, size, 17));
        setVisibility(GONE);
    }
}
