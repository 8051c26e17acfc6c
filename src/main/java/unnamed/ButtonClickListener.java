package unnamed;

import com.jalrivik.tv.MainActivity;

/**
 * The home page's button and screen hooks, by kind: 2 plays the featured item (series open their
 * episodes), 3 opens its details, 4 and 5 step the banner back and forward, 6 runs when the home is
 * left and 7 when it is shown again.
 */
public final class ButtonClickListener implements Runnable {
    public final HomePage home;
    public final int kind;

    public ButtonClickListener(HomePage home, int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public void run() {
        HomePage home = this.home;
        MainActivity activity = home.activity;
        switch (kind) {
            case 2:
            case 3: {
                if (home.featuredItems.isEmpty()) {
                    return;
                }
                CatalogItem item = home.featuredItems.get(home.currentIndex);
                boolean details = kind == 3 || item.type.equals("series");
                IptvRepository repository = home.appContext;
                activity.guardParental(item, details ? () -> activity.openDetail(item)
                        : () -> activity.play(item, repository.cacheDatabase.getHistoryPosition(item, repository.cacheKey), false));
                return;
            }
            case 4:
                home.shiftFeatured(-1);
                return;
            case 5:
                home.shiftFeatured(1);
                return;
            case 6:
                // Work of the home being left must not draw into the next screen.
                home.requestId++;
                if (home.loadFuture != null) home.loadFuture.cancel(true);
                if (home.detailsFuture != null) home.detailsFuture.cancel(true);
                home.pendingKey = "";
                return;
            default:
                home.reloadHome();
        }
    }
}
