package unnamed;

import com.jalrivik.tv.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A catalogue page (movies, series): ContentCatalog sorts and merges the versions of a title only
 * on these. While tracking, it watches the selection at slot in host's selections and calls
 * onSelectionChanged once it changes.
 */
public abstract class BasePage extends ContentCatalog {
    public final List<Object> selections = new ArrayList<>();
    public BasePage host = this;
    public boolean tracking;
    public int slot;
    public Object selection;

    public BasePage(MainActivity activity, String kind) {
        super(activity, kind);
    }

    public void onSelectionChanged() {
        tracking = false;
        reload();
    }
}
