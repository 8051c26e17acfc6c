package unnamed;

/**
 * Search screen hooks: 0 and 1 leave the screen (TV and phone layouts), 2 and 3 come back to it,
 * 4 is a change of the query text.
 */
public final class SearchAction implements Runnable {
    public final SearchScreen screen;
    public final int kind;

    public SearchAction(SearchScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            case 1:
                // A search still running finds the screen inactive and drops its results.
                screen.active = false;
                if (screen.pendingSearch != null) screen.activity.mainHandler.removeCallbacks(screen.pendingSearch);
                return;
            case 2:
            case 3:
                screen.active = true;
                screen.activity.searchScreen = screen;
                screen.scheduleSearch();
                return;
            default:
                screen.scheduleSearch();
        }
    }
}
