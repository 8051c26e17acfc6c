package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivik.tv.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The "Minha lista" screen: the profile's favourites in a grid, filtered by category chips. The
 * list is read off the main thread and only the newest load is shown.
 */
public final class Controller {
    public final MainActivity activity;
    public final ArrayList filterButtons = new ArrayList();
    public String selectedCategory = "";
    public boolean active;
    public int pendingCount;
    public int loadGeneration;
    public TextView emptyText;
    public RecyclerView grid;

    public Controller(MainActivity activity) {
        this.activity = activity;
    }

    public final void show() {
        activity.switchScreen("favorites", true);
        activity.onLeaveAction = new ToggleRunnable(this, 0);
        activity.introSkipAction = new ToggleRunnable(this, 1);
        LayoutHelper.applyScreenBackground(activity);
        LayoutHelper.buildHeader(activity, "Minha lista");
        boolean portrait = LayoutHelper.isPortrait(activity);
        // One chip per category among the favourites; "" is every category.
        LinkedHashSet<String> names = new LinkedHashSet<>();
        names.add("");
        for (Object item : activity.appState.cacheDatabase.listFavorites(activity.appState.cacheKey)) names.add(((CatalogItem) item).category);
        String[] labels = names.toArray(new String[0]);
        LinearLayout chips = activity.newRow();
        for (int i = 0; i < labels.length && i < 6; i++) {
            // The chip filters by category id and shows the category's name.
            String name = labels[i].isEmpty() ? "Todos" : labels[i];
            for (Object type : activity.appState.categoryNames.values()) {
                for (Object category : (java.util.List) type) if (((CategoryItem) category).id.equals(labels[i])) name = ((CategoryItem) category).name;
            }
            Button chip = LayoutHelper.createButton(activity, name, null, i == 0, new TaskRunnable(this, i, labels, 1));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, LayoutHelper.dpToPx(activity, 36));
            lp.rightMargin = LayoutHelper.dpToPx(activity, 8);
            chips.addView(chip, lp);
            filterButtons.add(chip);
        }
        activity.contentLayout.addView(chips, new LinearLayout.LayoutParams(-1, -2));
        emptyText = LayoutHelper.createLabel(activity, "", 15);
        activity.contentLayout.addView(emptyText, new LinearLayout.LayoutParams(-1, -2));
        grid = new RecyclerView(activity);
        grid.setTag("favorites-grid");
        grid.setLayoutManager(new GridLayoutManager(activity, portrait ? 3 : 6));
        grid.setItemAnimator(null);
        activity.contentLayout.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        active = true;
        // On a TV the remote needs a focused view to start from: the first chip.
        ((Button) filterButtons.get(0)).requestFocus();
        reload();
    }

    public final void reload() {
        int token = ++loadGeneration;
        activity.appState.fetchPool.execute(new TaskRunnable(this, selectedCategory, token, 2));
    }

    public final void refresh() {
        if (grid != null) reload();
    }
}
